/*
 * Wraps a single integer count in a public field.
 */
package com.valrino.live.event;

public class CountEvent {

    public int count;

    public CountEvent(int count) {
        this.count = count;
    }
}
