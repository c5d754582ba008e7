/*
 * Eager singleton that holds the id of the current chat; setChatId overwrites it, and the class
 * offers no getter.
 */
package com.valrino.live.module.chat;

/**
 * 当前聊天的会话信息
 */
public class ChatManager {

    private static ChatManager instance = new ChatManager();

    private String chatId;

    public static ChatManager getInstance() {
        return instance;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
