/*
 * Plain carrier parsed with Gson from the chat command's parameter. It has no @SerializedName, so
 * each field name is itself the JSON key.
 */
package com.valrino.live.model.entity;

/**
 * Room chat message, sent as JSON in IM command 6; flag 1 also shows it as danmaku.
 */
public class ChatInfo {
    /**
     * Renaming a field changes its JSON key, so a message sent with the old key leaves that field
     * at its default.
     */
    private int flag;
    private String senderName;
    private String senderAvatar;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
