/*
 * Chat input bar that inflates its own layout, keeps a mode (NONE, TEXT or MORE) and forwards
 * button clicks to a ChatView. setInputMode is the single place that keeps focus, the soft
 * keyboard, the visibility of the more panel and the ChatView's panel callbacks in step. Clicks do
 * nothing until setChatView has been called.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valrino.live.R;
import com.valrino.live.module.chat.view.ChatView;
import com.valrino.live.module.chat.widget.ChatInput;

/**
 * 聊天输入框：文字输入与发送，“更多”面板里选图片、拍照、视频通话
 */
public class ChatInputV2 extends LinearLayout implements View.OnClickListener {

    private EditText editText;
    private View morePanel;
    private ChatView chatView;
    /**
     * Starts as NONE; setInputMode returns early when asked for the mode it already has.
     */
    private ChatInput.InputMode inputMode = ChatInput.InputMode.NONE;

    public ChatInputV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_chat_input, this);
        editText = (EditText) findViewById(R.id.et_chat_input);
        morePanel = findViewById(R.id.ll_chat_more);
        findViewById(R.id.tv_chat_send).setOnClickListener(this);
        findViewById(R.id.tv_chat_more).setOnClickListener(this);
        findViewById(R.id.tv_chat_image).setOnClickListener(this);
        findViewById(R.id.tv_chat_photo).setOnClickListener(this);
        findViewById(R.id.tv_chat_video).setOnClickListener(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text box switches to TEXT mode, which hides the more panel and, if
                // the panel was open, tells the ChatView.
                if (hasFocus) setInputMode(ChatInput.InputMode.TEXT);
            }
        });
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputMode(ChatInput.InputMode mode) {
        // Repeated requests for the same mode do nothing, so ChatView callbacks fire only on real
        // changes.
        if (mode == inputMode) return;
        // Read before the field is overwritten, because onPanelHide must fire only when leaving
        // MORE.
        boolean wasMore = inputMode == ChatInput.InputMode.MORE;
        inputMode = mode;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every mode except TEXT drops focus and hides the keyboard; TEXT leaves the keyboard to
        // the focused EditText.
        if (mode != ChatInput.InputMode.TEXT) {
            editText.clearFocus();
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        morePanel.setVisibility(mode == ChatInput.InputMode.MORE ? VISIBLE : GONE);
        // The panel visibility is already updated at this point, so a missing ChatView only skips
        // the callbacks.
        if (chatView == null) return;
        if (mode == ChatInput.InputMode.MORE) {
            chatView.onPanelShow();
        } else if (wasMore) {
            chatView.onPanelHide();
        }
    }

    @Override
    public void onClick(View v) {
        if (chatView == null) return;
        int id = v.getId();
        if (id == R.id.tv_chat_send) {
            // Empty input sends nothing; sendText itself receives no arguments.
            if (!TextUtils.isEmpty(editText.getText())) {
                chatView.sendText();
            }
        } else if (id == R.id.tv_chat_more) {
            // The more button toggles: from MORE it goes to NONE, and from any other mode it goes
            // to MORE.
            setInputMode(inputMode == ChatInput.InputMode.MORE ? ChatInput.InputMode.NONE : ChatInput.InputMode.MORE);
        } else if (id == R.id.tv_chat_image) {
            chatView.selectImage();
        } else if (id == R.id.tv_chat_photo) {
            chatView.takePhoto();
        } else if (id == R.id.tv_chat_video) {
            chatView.onVideoCallClick();
        }
    }
}
