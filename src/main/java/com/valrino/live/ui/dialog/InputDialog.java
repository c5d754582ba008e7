/*
 * Bottom-anchored input dialog. The send button trims the text and rejects empty input with a
 * toast. Otherwise it passes the text and the danmaku checkbox state to the listener, then clears
 * the field and closes.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.utils.common.ToastUtil;

/**
 * 直播间输入框：输入文字，勾选弹幕时同时作为弹幕发送
 */
public class InputDialog extends Dialog {

    private EditText inputEdit;
    private CheckBox danmakuCheck;
    /**
     * Optional; without it, valid text is still cleared and the dialog still closes.
     */
    private OnSendListener listener;

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_live_input);
        // Gravity is set on the window so the dialog sits at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        inputEdit = (EditText) findViewById(R.id.et_input_message);
        danmakuCheck = (CheckBox) findViewById(R.id.cb_input_danmaku);
        TextView sendButton = (TextView) findViewById(R.id.tv_input_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEdit.getText().toString().trim();
                // Whitespace-only input is empty after trim, so the dialog stays open with a
                // toast.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show(getContext().getString(R.string.general_et_null));
                    return;
                }
                if (listener != null) {
                    listener.onSend(text, danmakuCheck.isChecked());
                }
                // Clearing before dismiss means the next showing starts with an empty box; the
                // checkbox keeps its state.
                inputEdit.setText("");
                dismiss();
            }
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    public interface OnSendListener {
        void onSend(String text, boolean enableDanmaku);
    }
}
