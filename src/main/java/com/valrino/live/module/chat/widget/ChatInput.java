/*
 * Holds only the enum of the three states the chat input panel can be in.
 */
package com.valrino.live.module.chat.widget;

/**
 * 聊天输入框的输入状态
 */
public class ChatInput {

    public enum InputMode {
        /** 收起键盘和更多面板 */
        NONE,
        /** 文字输入 */
        TEXT,
        /** 更多面板（图片、拍照、视频） */
        MORE
    }
}
