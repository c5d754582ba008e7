/*
 * Shows a full-screen exit prompt as soon as it is constructed. The caller supplies the actions
 * for the exit and keep buttons, while the close icon only dismisses. The wrapper keeps the
 * AlertDialog so that the caller's listeners can call dismiss.
 */
package com.valrino.live.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrino.live.R;

public class LiveExitDialog {

    private AlertDialog dialog;
    private ImageView closeButton;
    private TextView keepButton, exitButton;

    public LiveExitDialog(Activity context) {

        dialog = new AlertDialog.Builder(context, R.style.loading_dialog).create();
        // A back press closes the prompt without running either caller listener.
        dialog.setCancelable(true);
        // show() comes before the window setup because AlertDialog installs its own layout when it
        // is first shown; the content view set afterwards replaces it.
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 此处可以设置dialog显示的位置为居中
        params.gravity = Gravity.CENTER;
        // 设置自定义dialog的宽高为屏幕的宽高
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        params.height = ViewGroup.LayoutParams.FILL_PARENT;
        window.setAttributes(params);
        // 设置布局
        window.setContentView(R.layout.dialog_live_exit);
        exitButton = (TextView) window.findViewById(R.id.tv_live_exit);
        keepButton = (TextView) window.findViewById(R.id.tv_live_keep);
        closeButton = (ImageView) window.findViewById(R.id.iv_live_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Until this is called the keep button does nothing, and the listener must call dismiss itself
     * if the prompt should close.
     */
    public void setKeepListener(View.OnClickListener onClickListener) {
        keepButton.setOnClickListener(onClickListener);
    }

    /**
     * Same contract as setKeepListener: the exit action does not dismiss the prompt on its own.
     */
    public void setExitListener(View.OnClickListener onClickListener) {
        exitButton.setOnClickListener(onClickListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
