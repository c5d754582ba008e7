/*
 * An entry in the conversation list, identified by peer id and conversation type; equals and
 * hashCode both use these two fields. The natural order puts the latest last-message time first.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMConversationType;

/**
 * 会话列表的一项，按最后一条消息的时间排序（新的在前）
 */
public abstract class ConversationBase implements Comparable<ConversationBase> {
    protected String identifier;
    protected TIMConversationType type;

    public String getIdentifier() {
        return identifier;
    }

    public abstract String getName();

    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    @Override
    public int compareTo(ConversationBase another) {
        // The arguments are swapped to sort in descending order, so last-message times 200 and 100
        // put the conversation at 200 first.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConversationBase)) return false;
        ConversationBase that = (ConversationBase) o;
        // identifier and type must be non-null, or equals and hashCode throw.
        return identifier.equals(that.identifier) && type == that.type;
    }

    @Override
    public int hashCode() {
        return identifier.hashCode() * 31 + type.hashCode();
    }
}
