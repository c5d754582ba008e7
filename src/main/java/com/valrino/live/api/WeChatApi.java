/*
 * Calls the public WeChat OAuth endpoints with GET query parameters: one trades an authorization
 * code for an access token, and the other fetches user info with that token and openid. Both parse
 * into WXUser.
 */
package com.valrino.live.api;

import com.valrino.live.model.entity.third.WXUser;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信接口
 */
public interface WeChatApi {

    @GET("sns/userinfo?")
    Observable<WXUser> getWeChatUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    @GET("sns/oauth2/access_token?")
    Observable<WXUser> getWeChatAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);
}
