/*
 * Builds a nearby-list request body. Gson writes pageNum, pageSize and condition under the keys
 * page, pagesize and condition, and writes longitude and latitude by field name. Paging values and
 * coordinates are Strings, and the constructor stores all five arguments unchecked.
 */
package com.valrino.live.model.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 附近列表请求实体
 */

public class NearListReq {

    @SerializedName("page")
    public String pageNum;

    @SerializedName("pagesize")
    public String pageSize;

    @SerializedName("condition")
    public LiveListCondition condition;

    public String longitude;
    public String latitude;

    public NearListReq(String pageNum, String pageSize, LiveListCondition condition, String
            longitude, String latitude) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.condition = condition;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
