/*
 * Full-width popup listing one tappable text option per WindowInfo, plus a cancel row. Tapping an
 * option dismisses the popup and passes its text to the StringCallback's onError. That callback is
 * set through setOnItemSelectedListener. Cancel only dismisses. The callback must be set before
 * any option is tapped, because the click handler uses the field directly.
 */
package com.valrino.live.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.model.WindowInfo;

import java.util.List;

/**
 * 选项弹窗（拍照/相册、性别、情感），选中的文字通过 StringCallback.onError 返回
 */
public class PicPopupWindow extends PopupWindow {

    private StringCallback listener;

    public PicPopupWindow(Activity activity, List<WindowInfo> infos, String tag) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.popup_pic_window, null);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.ll_popup_options);
        // Options appear in list order; an empty list leaves only the cancel row.
        for (WindowInfo info : infos) {
            final String content = info.getContent();
            // Inflated against optionLayout without attaching, so it takes that parent's layout
            // params before addView below.
            TextView option = (TextView) inflater.inflate(R.layout.item_popup_option, optionLayout, false);
            option.setText(content);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first, then the selected text is delivered.
                    dismiss();
                    listener.onError(content);
                }
            });
            optionLayout.addView(option);
        }
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus, so key events such as back reach it. The background
        // with color 0 is fully transparent.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemSelectedListener(StringCallback listener) {
        this.listener = listener;
    }
}
