/*
 * Abstract TextWatcher with empty before-change and on-change callbacks, leaving afterTextChanged
 * as the only method subclasses must write.
 */
package com.valrino.live.callback;

import android.text.TextWatcher;

/**
 * TextWatcher for callers that only want afterTextChanged.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
