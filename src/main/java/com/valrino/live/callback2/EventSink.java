/*
 * Declares nothing, so any class can implement it with no extra code.
 */
package com.valrino.live.callback2;

public interface EventSink {
}
