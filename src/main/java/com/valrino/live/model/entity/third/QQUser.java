/*
 * Receives a QQ user profile from JSON, mapping openid, nickname, sex and figureurl_qq_2 into
 * private fields.
 */
package com.valrino.live.model.entity.third;

import com.google.gson.annotations.SerializedName;

/**
 * Description: QQ
 */
public class QQUser {
    @SerializedName("openid") private String uid;
    @SerializedName("nickname") private String nickName;
    @SerializedName("sex") private String sex;
    @SerializedName("figureurl_qq_2") private String headImgUrl;
}
