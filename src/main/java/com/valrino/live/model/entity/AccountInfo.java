/*
 * Holds account values that Gson reads from JSON: a session id, an id and signature pair, and two
 * int flags. It is Serializable, so it can also go through Java serialization.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    @SerializedName(value = "session_id")
    private String sessionId;
    @SerializedName(value = "identify")
    private String tencentUid;
    @SerializedName(value = "usersig")
    private String tencentSign;
    private int flag;
    /**
     * Read from have_pass as an int. BindCode maps the same key to a String.
     */
    @SerializedName(value = "have_pass")
    private int havePwd;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public String getTencentSign() {
        return tencentSign;
    }

    public void setTencentSign(String tencentSign) {
        this.tencentSign = tencentSign;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getHavePwd() {
        return havePwd;
    }

    public void setHavePwd(int havePwd) {
        this.havePwd = havePwd;
    }

    /**
     * Prints only the three String fields, so flag and havePwd never appear in this output.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", tencentUid='" + tencentUid + '\'' +
                ", tencentSign='" + tencentSign + '\'' +
                '}';
    }
}
