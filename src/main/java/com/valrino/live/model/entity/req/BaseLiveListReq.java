/*
 * Paging request whose public fields are written as page, pagesize and condition. Only the page
 * number has a setter, so one object can be reused for successive pages.
 */
package com.valrino.live.model.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 分页列表请求实体
 */
public class BaseLiveListReq {

    @SerializedName("page")
    public String pageNum;

    @SerializedName("pagesize")
    public String pageSize;

    @SerializedName("condition")
    public LiveListCondition condition;

    public BaseLiveListReq(String pageNum, String pageSize, LiveListCondition condition) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.condition = condition;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
