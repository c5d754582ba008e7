/*
 * History row that Gson fills; referenceid and money match their keys by name, and the time comes
 * from create_time as an unparsed string.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the withdrawal history.
 */
public class WithdrawRecordEntity {
    private String referenceid;
    private String money;
    @SerializedName("create_time")
    private String createTime;

    public String getReferenceid() {
        return referenceid;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }
}
