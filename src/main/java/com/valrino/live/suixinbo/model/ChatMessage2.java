/*
 * The base class for chat messages that wrap a TIMMessage; each subclass sets the protected
 * message field in its constructor. Besides the summary, it carries a status text for the UI and a
 * reference to the previous message.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMMessage;

/**
 * 聊天消息（对 TIMMessage 的包装），由 MessageFactory 按元素类型创建
 */
public abstract class ChatMessage2 {

    protected TIMMessage message;
    /** 上一条消息，用来决定是否显示时间 */
    private TIMMessage referenceMessage;
    private String statusText;

    public TIMMessage getMessage() {
        return message;
    }

    public void setReferenceMessage(TIMMessage referenceMessage) {
        this.referenceMessage = referenceMessage;
    }

    /** 第一条消息或与上一条相隔超过5分钟时显示时间 */
    public boolean hasTime() {
        // Timestamps are in seconds, so 300 is five minutes. A gap of exactly 300 seconds does not
        // show the time.
        return referenceMessage == null || message.timestamp() - referenceMessage.timestamp() > 300;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /** 消息摘要，用于消息列表和会话列表 */
    public abstract String getSummary();
}
