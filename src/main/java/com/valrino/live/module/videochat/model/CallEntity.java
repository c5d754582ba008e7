/*
 * Holds the details of one video call: a numeric call id, a chat id, a price, and the uid, name,
 * avatar and Tencent uid of both the caller (guest) and the callee (accept side). Every field
 * except the call id is kept as a string, and the getters and setters do no checks or conversion.
 * The class is Serializable, so a whole call can be handed between components. The host flag is
 * stored as the raw string and is read back as a boolean only through isHost().
 */
package com.valrino.live.module.videochat.model;

import java.io.Serializable;

public class CallEntity implements Serializable{

    /**
     * The call id is the only numeric field, and it stays 0 until setCallId is called.
     */
    private int callId;
    private String isHost;
    private String chatId;  //聊天唯一标识
    private String price;   //通话价格

    //来电发起人信息
    private String guestUid;
    private String guestName;
    private String guestAvatar;
    private String guestTencentUid;

    //被叫方信息
    private String acceptUid;
    private String acceptName;
    private String acceptAvatar;
    private String acceptTencentUid;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    /**
     * Returns true only when the stored flag is exactly "1", so values such as "0" or "true" give
     * false. setHost must run first, because a null flag makes equals throw.
     */
    public boolean isHost() {
        return isHost.equals("1");
    }

    public void setHost(String host) {
        isHost = host;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAcceptUid() {
        return acceptUid;
    }

    public void setAcceptUid(String acceptUid) {
        this.acceptUid = acceptUid;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAcceptAvatar() {
        return acceptAvatar;
    }

    public void setAcceptAvatar(String acceptAvatar) {
        this.acceptAvatar = acceptAvatar;
    }

    public String getAcceptTencentUid() {
        return acceptTencentUid;
    }

    public void setAcceptTencentUid(String acceptTencentUid) {
        this.acceptTencentUid = acceptTencentUid;
    }

    public String getGuestUid() {
        return guestUid;
    }

    public void setGuestUid(String guestUid) {
        this.guestUid = guestUid;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestAvatar() {
        return guestAvatar;
    }

    public void setGuestAvatar(String guestAvatar) {
        this.guestAvatar = guestAvatar;
    }

    public String getGuestTencentUid() {
        return guestTencentUid;
    }

    public void setGuestTencentUid(String guestTencentUid) {
        this.guestTencentUid = guestTencentUid;
    }
}
