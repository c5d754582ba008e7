/*
 * A RelativeLayout subclass with only the XML constructor, serving as a container for the children
 * the layout puts in it.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 页面顶部的栏（布局里放标题等子View）
 */
public class CommonTopBar extends RelativeLayout {

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
