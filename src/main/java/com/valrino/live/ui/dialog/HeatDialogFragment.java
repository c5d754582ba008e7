/*
 * Framework DialogFragment that builds a fixed alert with the heat-list title and rules text.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.valrino.live.R;

/**
 * 粉丝热度榜的规则说明（框架 DialogFragment，由 Activity 的 FragmentManager 显示）
 */
public class HeatDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has no listener; the alert dismisses itself when the button is
        // tapped.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.heat_tips_title)
                .setMessage(R.string.heat_tips_content)
                .setPositiveButton(R.string.heat_tips_ok, null)
                .create();
    }
}
