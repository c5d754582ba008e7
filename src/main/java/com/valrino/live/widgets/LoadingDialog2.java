/*
 * The same dialog as LoadingDialog, as a subclass with nothing added.
 */
package com.valrino.live.widgets;

import android.content.Context;

/**
 * 选择器用的加载框，和LoadingDialog一样
 */
public class LoadingDialog2 extends LoadingDialog {

    public LoadingDialog2(Context context) {
        super(context);
    }
}
