/*
 * A centred text header with 24-pixel top and bottom padding that reads "refreshing…" while a
 * pull-down refresh runs.
 */
package com.valrino.live.widgets.springview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下拉刷新时显示的头部
 */
public class SpringHeader extends TextView {

    public SpringHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新…");
    }
}
