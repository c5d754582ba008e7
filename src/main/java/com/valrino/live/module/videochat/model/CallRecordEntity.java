/*
 * Gson model for one call-history record. The server's nickname, user_face, start_time and
 * duration keys map to these read-only fields through @SerializedName.
 */
package com.valrino.live.module.videochat.model;

import com.google.gson.annotations.SerializedName;

/**
 * 通话记录
 */
public class CallRecordEntity {
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("user_face")
    private String avatar;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("duration")
    private long duration;  //通话时长（秒）

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The start time stays as the server's string and is shown unchanged.
     */
    public String getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }
}
