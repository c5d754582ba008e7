/**
 * Stand-in for the Tencent IM SDK's TIMMessage (not served by any registry): a list of elements;
 * sender, conversation, time and status are set when it is sent; the sender's profile when it is
 * delivered (identifier only until then, or when the server cannot be reached).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long lastId;
    private final long uniqueId = ++lastId;
    private final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender;
    TIMUserProfile senderProfile;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile != null ? senderProfile : new TIMUserProfile(sender, null, null);
    }

    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public long timestamp() {
        return timestamp;
    }
}
