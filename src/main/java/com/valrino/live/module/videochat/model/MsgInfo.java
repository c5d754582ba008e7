/*
 * Gson model for the sender details carried in a chat message: member id, nickname, avatar and
 * Tencent user id. The fields are mapped from the server's JSON keys with @SerializedName and are
 * read-only after parsing.
 */
package com.valrino.live.module.videochat.model;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天消息中携带的发送者信息
 */
public class MsgInfo {
    @SerializedName("mid")
    private String mid;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("user_face")
    private String avatar;
    @SerializedName("tencent_uid")
    private String tencentUid;

    public String getMid() {
        return mid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTencentUid() {
        return tencentUid;
    }
}
