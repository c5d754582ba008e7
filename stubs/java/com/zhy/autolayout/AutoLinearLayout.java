/**
 * Stand-in for AutoLayout's AutoLinearLayout (the library is not served by any registry): the real
 * one scales px sizes to the screen; this app's layouts are sized in dp, so it is a LinearLayout.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
