/*
 * Order reply that Gson fills, with read-only fields. appid, partnerid, prepayid, noncestr,
 * timestamp and sign match their JSON keys exactly, and only the order string is renamed from
 * pay_info.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Order returned by wallet/recharge: the WeChat pay fields, or the Alipay order string in pay_info.
 */
public class PayEntity {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is a long, so it reads as 0 when the key is absent.
     */
    private long timestamp;
    private String sign;
    @SerializedName("pay_info")
    private String payInfo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
