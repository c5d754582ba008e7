/*
 * The loading footer with its text replaced by a load-more message.
 */
package com.valrino.live.widgets.springview;

import android.content.Context;

/**
 * 通话记录用的尾部
 */
public class SpringFooter2 extends SpringFooter {

    public SpringFooter2(Context context) {
        super(context);
        setText("加载更多…");
    }
}
