/*
 * Declares an empty class with no fields or methods.
 */
package com.valrino.live.event;

public class Marker {
}
