/*
 * A conversation entry built from a TIMConversation's peer and type. Its summary and time come
 * from the last message given through setLastMessage. Until that message is set, the summary is
 * empty and the time is 0, which sorts the entry last.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMConversation;

/**
 * 单聊或群聊会话
 */
public class ConversationItem extends ConversationBase {
    private ChatMessage2 lastMessage;

    public ConversationItem(TIMConversation conversation) {
        identifier = conversation.getPeer();
        type = conversation.getType();
    }

    public void setLastMessage(ChatMessage2 lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** IM 里没有对方资料，显示对方的 id */
    @Override
    public String getName() {
        return identifier;
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }
}
