/*
 * A plain holder for one line of the live-room message list: the sender name, the content and an
 * int type. The type codes are the ones listed in the class comment, and no setter here checks
 * their range.
 */
package com.valrino.live.suixinbo.model;

/**
 * 直播间消息列表的一行：发送者、内容和类型（0 聊天，1 进入，2 离开，3 主播离开，4 主播回来）
 */
public class ChatMessage {
    private String senderName;
    private String content;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
