/*
 * Builds the placeholder view shown for empty lists.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表没有数据时显示的View
 */
public class EmptyViews {

    /**
     * Returns a new centered TextView with fixed text on each call; it fills its parent, and the
     * caller attaches it.
     */
    public static View createEmptyView(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setText("暂无数据");
        return view;
    }
}
