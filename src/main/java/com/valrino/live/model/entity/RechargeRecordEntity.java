/*
 * History row that Gson fills; money and coin match their keys by name, and the time comes from
 * create_time as an unparsed string.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the recharge history.
 */
public class RechargeRecordEntity {
    private String money;
    private String coin;
    @SerializedName("create_time")
    private String createTime;

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreateTime() {
        return createTime;
    }
}
