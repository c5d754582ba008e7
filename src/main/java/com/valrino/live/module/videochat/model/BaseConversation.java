/*
 * Abstract conversation used by the conversation list. Subclasses supply the display data, unread
 * counts and navigation, while this class fixes ordering and identity. compareTo puts the newest
 * last message first. equals and hashCode both use identify plus type, so two objects for the same
 * peer and conversation type count as one entry in lists and sets.
 */
package com.valrino.live.module.videochat.model;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * 会话基类，按最后一条消息的时间排序（新的在前）
 */
public abstract class BaseConversation implements Comparable<BaseConversation> {
    //会话对象id
    protected String identify;
    //会话类型
    protected TIMConversationType type;

    public String getIdentify() {
        return identify;
    }

    public abstract String getAvatar();

    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    public abstract String getName();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract long getLastMessageTime();

    @Override
    public int compareTo(BaseConversation another) {
        // Example: this at 100 and another at 200 gives 100, so 1 is returned and this sorts after
        // the newer one; equal times give 0. Returning only the sign, instead of the long
        // difference cast to int, keeps large gaps from overflowing.
        long timeGap = another.getLastMessageTime() - getLastMessageTime();
        if (timeGap > 0) return 1;
        else if (timeGap < 0) return -1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseConversation)) return false;
        BaseConversation that = (BaseConversation) o;
        return identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * identify.hashCode() + type.hashCode();
    }
}
