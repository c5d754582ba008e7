/*
 * Callbacks the chat screen implements. The display methods receive IM messages, and the remaining
 * methods react to input-panel actions such as picking or taking pictures, voice recording,
 * sending text and starting a video call.
 */
package com.valrino.live.module.chat.view;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

/**
 * 聊天界面
 */
public interface ChatView {

    /** 显示一条消息（null 表示只刷新） */
    void showMessage(TIMMessage message);

    /** 显示更早的一页消息（新的在前） */
    void showMessages(List<TIMMessage> messages);

    void clearAllMessage();

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showDraft(TIMMessageDraft draft);

    void selectImage();

    void takePhoto();

    void onPanelShow();

    void onPanelHide();

    void onVoiceStart();

    void onVoiceEnd();

    void sendText();

    void onVideoCallClick();
}
