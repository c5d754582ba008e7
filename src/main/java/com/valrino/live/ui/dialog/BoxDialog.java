/*
 * Shows a fixed, centered notice whose close icon and submit text both simply dismiss it.
 * onCreateDialog inflates the layout, binds the views through the generated binder, then calls the
 * empty setupDialog hook before building the dialog. onStart sizes the window to its content each
 * time the dialog starts, and onDestroyView releases the bound views.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrino.live.R;

public class BoxDialog extends DialogFragment {

    @Bind(R.id.ll_dialog_kjava)
    LinearLayout mLlDialogKjava;
    @Bind(R.id.iv_kjava_dialog_close)
    ImageView mIvKjavaDialogClose;
    @Bind(R.id.tv_kjava_dialog_submit)
    TextView mTvKjavaDialogSubmit;

    public static BoxDialog newInstance() {
        return new BoxDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Kjava);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_kjava, null);
        builder.setView(view);
        builder.setCancelable(false);
        ButterKnife.bind(this, view);
        setupDialog();


        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Empty hook, called after binding, so an override can use the bound views.
     */
    public void setupDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        // Wraps the content width instead of filling the screen, while the gravity keeps the
        // window centered.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Both ids lead to dismiss, so the submit text does nothing beyond closing the dialog; any
     * other id is ignored.
     */
    @OnClick({R.id.iv_kjava_dialog_close, R.id.tv_kjava_dialog_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_kjava_dialog_close:
                dismiss();
                break;
            case R.id.tv_kjava_dialog_submit:
                dismiss();
                break;
            default:
                break;
        }
    }
}
