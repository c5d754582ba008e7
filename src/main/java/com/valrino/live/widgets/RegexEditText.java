/*
 * An EditText subclass with only the XML constructor and no behavior of its own.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框（签名、昵称、描述）
 */
public class RegexEditText extends EditText {

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
