/*
 * One Gson target serves both the token reply and the profile reply; each snake_case or lowercase
 * key is mapped by an annotation. Keys missing from a given reply, such as nickname in the token
 * reply, leave their fields null.
 */
package com.valrino.live.model.entity.third;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 微信 (the reply of sns/oauth2/access_token and sns/userinfo)
 */
public class WXUser {
    @SerializedName("access_token") private String accessToken;
    @SerializedName("openid") private String openId;
    @SerializedName("unionid") private String unionId;
    @SerializedName("nickname") private String nickName;
    @SerializedName("headimgurl") private String headImgUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
