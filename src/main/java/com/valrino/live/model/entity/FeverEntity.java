/*
 * Ranking row that Gson fills, with getters only; coin total and avatar come from snake_case keys,
 * and the rest match by name.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the fans heat / contribution ranking.
 */
public class FeverEntity {
    private String nickname;
    private String sex;
    @SerializedName("coin_all")
    private String coinAll;
    @SerializedName("user_face")
    private String userFace;
    /**
     * The follow flag and state are ints, so a missing key leaves them at 0, while missing String
     * fields stay null.
     */
    private int isfollow;
    private String mid;
    private int state;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getCoinAll() {
        return coinAll;
    }

    public String getUserFace() {
        return userFace;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getMid() {
        return mid;
    }

    public int getState() {
        return state;
    }
}
