/*
 * A centred text footer with 24-pixel top and bottom padding that shows a loading message while
 * more items load.
 */
package com.valrino.live.widgets.springview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 上拉加载时显示的尾部
 */
public class SpringFooter extends TextView {

    public SpringFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在加载…");
    }
}
