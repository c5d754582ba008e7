/*
 * Full-screen waiting dialog that shows the accepting party's avatar and name taken from a
 * CallEntity. The constructor shows it at once; callers then attach a cancel handler and call
 * dismiss when they are done.
 */
package com.valrino.live.module.live.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.utils.common.ImageLoader;

/**
 * ClassName CallWaitDialog
 * Description 呼叫等待
 */

public class CallWaitDialog {
    private AlertDialog mDialog;
    private ImageView mAvatarView;

    public CallWaitDialog(final Activity context, CallEntity callEntity) {
        mDialog = new AlertDialog.Builder(context, R.style.loading_dialog).create();
        mDialog.setCancelable(true);
        // show() runs before setContentView because showing first creates the AlertDialog's own
        // content, which would otherwise replace this layout.
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_live_call);
        // The cancel handler goes on the view with id iv_call_cancel, held in mAvatarView.
        mAvatarView = (ImageView) window.findViewById(R.id.iv_call_cancel);
        TextView statementView = (TextView) window.findViewById(R.id.tv_statement);
        // An alpha of 100 out of 255 makes the statement background partly transparent.
        statementView.getBackground().setAlpha(100);
        ImageView mAvatar = (ImageView) window.findViewById(R.id.iv_avatar);
        ImageLoader.display(context, callEntity.getAcceptAvatar(), mAvatar);
        TextView mNickname = (TextView) window.findViewById(R.id.tv_nickname);
        mNickname.setText(callEntity.getAcceptName());
    }

    /**
     * Call this after construction, since the view is found in the constructor; each call replaces
     * the previous listener.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (mAvatarView != null) {
            mAvatarView.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
