/*
 * Gson model for the start-chat reply, exposing only chat_id.
 */
package com.valrino.live.module.videochat.model;

import com.google.gson.annotations.SerializedName;

/**
 * 开始一对一聊天的返回
 */
public class ChatStart {
    @SerializedName("chat_id")
    private String chatId;

    public String getChatId() {
        return chatId;
    }
}
