/*
 * Builds and immediately shows a full-screen confirmation dialog from the dialog_out layout,
 * filling in the title and content text and keeping the confirm and cancel text views as click
 * targets. Both constructors show the dialog before touching its window, then look up the text
 * views. The four-argument form also hides the cancel view. This class attaches no click handlers
 * itself, so callers set listeners after construction and close the dialog with dismiss.
 */
package com.valrino.live.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrino.live.R;

public class ConfirmDialog {

    private AlertDialog dialog;

    /**
     * Constructing an instance is enough to put the dialog on screen, and it stays cancelable with
     * back.
     */
    public ConfirmDialog(Activity activity, String title, String content) {
        dialog = new AlertDialog.Builder(activity, R.style.loading_dialog)
                .create();
        dialog.setCancelable(true);
        // Showing first lets the AlertDialog build its own layout, and the setContentView below
        // then replaces it. Content set before show would be overwritten when the dialog is
        // created.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // MATCH_PARENT in both directions makes the window cover the screen, so dialog_out fills
        // the whole window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_out);
        // These lookups only resolve after setContentView above. An id absent from dialog_out
        // leaves its field null, and the setText calls below then throw.
        cancelView = (TextView) window.findViewById(R.id.tv_out_cancel);
        confirmView = (TextView) window.findViewById(R.id.tv_out_confirm);
        titleView = (TextView) window.findViewById(R.id.tv_out_title);
        contentView = (TextView) window.findViewById(R.id.tv_out_content);
        titleView.setText(title);
        contentView.setText(content);
    }

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView cancelView;


    // Without a cancel button; h == 3 also makes the dialog non-cancelable
    public ConfirmDialog(Activity activity, String title, String content, int h) {
        dialog = new AlertDialog.Builder(activity, R.style.loading_dialog)
                .create();
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_out);
        cancelView = (TextView) window.findViewById(R.id.tv_out_cancel);
        // The cancel view is still stored, so setOnCancelClickListener can be called, but the
        // hidden view cannot be tapped.
        cancelView.setVisibility(View.GONE);
        // Any other value of h keeps the dialog cancelable, like the three-argument constructor.
        if (h == 3) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        confirmView = (TextView) window.findViewById(R.id.tv_out_confirm);
        titleView = (TextView) window.findViewById(R.id.tv_out_title);
        contentView = (TextView) window.findViewById(R.id.tv_out_content);
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Clicking does not close the dialog by itself, so the listener has to call dismiss.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }


    public void dismiss() {
        dialog.dismiss();
    }

}
