/*
 * Full-screen dialog for an incoming call that shows the guest's avatar and name, with reject and
 * accept buttons. It is shown in the constructor; the caller then wires setRejectListener and
 * setAcceptListener and calls dismiss once the call is handled. Because it is cancelable, the back
 * key can close it without either button firing.
 */
package com.valrino.live.module.live.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.utils.common.ImageLoader;

/**
 * ClassName IncomingCallDialog
 * Description 来电对话框
 */

public class IncomingCallDialog {
    private AlertDialog mDialog;

    private Button mRejectButton;
    private Button mAcceptButton;

    public IncomingCallDialog(final Activity context, CallEntity callEntity) {
        mDialog = new AlertDialog.Builder(context, R.style.loading_dialog).create();
        mDialog.setCancelable(true);
        // The dialog is shown before setContentView so the AlertDialog's own content setup, which
        // runs on show, does not overwrite the layout.
        mDialog.show();
        Window window = mDialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_live_incoming);
        mRejectButton = (Button) window.findViewById(R.id.btn_call_reject);
        mAcceptButton = (Button) window.findViewById(R.id.btn_call_accept);

        ImageView mAvatar = (ImageView) window.findViewById(R.id.iv_avatar);
        // default_head is the fallback image for the guest avatar.
        ImageLoader.display(context, callEntity.getGuestAvatar(), mAvatar, R.drawable.default_head);
        TextView mNickname = (TextView) window.findViewById(R.id.tv_nickname);
        mNickname.setText(callEntity.getGuestName());

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * The null check covers a layout that lacks the button; each call replaces the previous
     * listener.
     */
    public void setRejectListener(View.OnClickListener listener) {
        if (mRejectButton != null) {
            mRejectButton.setOnClickListener(listener);
        }
    }

    public void setAcceptListener(View.OnClickListener listener) {
        if (mAcceptButton != null) {
            mAcceptButton.setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
