/*
 * Plain holder for the caller details sent with a call as JSON: host flag, nickname, avatar,
 * member id, chat id and price, all strings. Gson fills it by field name in
 * VCMainActivity.onNewIncomingCall, so renaming a field changes the JSON key it reads. host is
 * carried here, but that handler sets its own value instead.
 */
package com.valrino.live.module.videochat.model;

/**
 * 通话扩展字段（主叫方信息），以 JSON 随呼叫发给被叫方
 */
public class CallCustom {
    private String host;
    private String nickName;
    private String avatar;
    private String mid;
    private String chatId;
    private String price;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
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
}
