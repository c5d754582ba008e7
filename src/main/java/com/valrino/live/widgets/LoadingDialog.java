/*
 * Loading dialog built from a fixed style and layout. Touches outside it do not cancel it.
 * setMessage sets the text line and hides that line when the message is empty.
 */
package com.valrino.live.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrino.live.R;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.tv_loading_msg);
        // Only outside touches are blocked; the back key can still cancel, because a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 文字为空时只显示转圈
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
