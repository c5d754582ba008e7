/*
 * Carries one tencentUid, written under the JSON key tencent_uid, which the constructor sets
 * directly.
 */
package com.valrino.live.model.entity.element;

import com.google.gson.annotations.SerializedName;

public class HOST {
    @SerializedName("tencent_uid") private String tencentUid;
    public HOST(String id){
        this.tencentUid = id;
    }
    public String getTencentUid() {
        return tencentUid;
    }
    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }
}
