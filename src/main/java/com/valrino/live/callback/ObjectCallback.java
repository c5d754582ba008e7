/*
 * Callback that hands back a single result as an untyped Object.
 */
package com.valrino.live.callback;

public interface ObjectCallback {
    void onData(Object object);
}
