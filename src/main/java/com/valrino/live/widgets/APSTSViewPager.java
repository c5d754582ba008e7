/*
 * A plain ViewPager subclass with a single constructor, the one used when inflating from XML.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 配合AdvancedPagerSlidingTabStrip使用的ViewPager
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
