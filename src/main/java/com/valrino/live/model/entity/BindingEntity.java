/*
 * Read-only account-binding record that Gson fills from the reply; with getters only, values
 * change only through deserialization. Being Strings, the switches are compared as text, e.g.
 * "1".equals(getQq()).
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Account bindings and message switches (user/check_user_info); each value is "0" or "1".
 */
public class BindingEntity {
    private String phone;
    private String qq;
    private String wechat;
    private String password;
    /**
     * Only the two message switches use snake_case keys; the other fields match their JSON keys by
     * name.
     */
    @SerializedName("msg_limit")
    private String msgLimit;
    @SerializedName("allow_msg")
    private String allowMsg;

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getPassword() {
        return password;
    }

    public String getMsgLimit() {
        return msgLimit;
    }

    public String getAllowMsg() {
        return allowMsg;
    }
}
