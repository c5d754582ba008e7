/*
 * Framework DialogFragment whose whole content is the sample picture layout; tapping it closes the
 * dialog.
 */
package com.valrino.live.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrino.live.R;

/**
 * 认证照片示例，点击关闭
 */
public class SamplePicDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sample_pic, container, false);
        // The listener is on the root view, so a tap anywhere on the content closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
