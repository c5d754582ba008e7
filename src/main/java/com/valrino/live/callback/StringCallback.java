/*
 * Callback with a key/value result path and a separate error-message path.
 */
package com.valrino.live.callback;

public interface StringCallback {

    void onResult(String key, String value);

    void onError(String error);
}
