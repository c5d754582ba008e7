/**
 * Stand-in for the Tencent IM SDK's TIMConversation (not served by any registry): keeps its
 * messages and draft in memory; a sent message is stored here and relayed by TIMManager.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;
    private long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    int getMessageCount() {
        return messages.size();
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        msg.conversation = this;
        if (me == null) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.error(cb, 6014, "not logged in");
            return;
        }
        if (type == TIMConversationType.Group && !TIMGroupManager.isMember(peer, me)) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.error(cb, 10007, "not a member of group " + peer);
            return;
        }
        msg.sender = me;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        messages.add(msg);
        TIMManager.success(cb, msg);
        // the user logged in here receives it when it is addressed to him
        if (type == TIMConversationType.Group || peer.equals(me)) {
            unread++;
            TIMManager.getInstance().deliver(msg);
        }
    }

    /** A message from {@code sender}, who is the peer of this conversation. */
    void receive(String sender, TIMMessage msg) {
        msg.conversation = this;
        msg.sender = sender;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        messages.add(msg);
        unread++;
        TIMManager.getInstance().deliver(msg);
    }

    /**
     * Up to count messages older than last (the newest when last is null), newest first. They are
     * read from memory, so the answer comes at once, inside the call.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        if (end < 0) end = messages.size();
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        cb.onSuccess(page);
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public void setDraft(TIMMessageDraft draft) {
        if (draft != null) draft.timestamp = System.currentTimeMillis() / 1000;
        this.draft = draft;
    }

    public void setReadMessage() {
        unread = 0;
    }

    public long getUnreadMessageNum() {
        return unread;
    }
}
