/*
 * Gson model of one blacklisted member: mid is read as given and nickName is mapped from the JSON
 * key nickname.
 */
package com.valrino.live.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the blacklist (blacklists/getlist).
 */
public class BlackInfo {
    private String mid;
    @SerializedName("nickname")
    private String nickName;

    public String getMid() {
        return mid;
    }

    public String getNickName() {
        return nickName;
    }
}
