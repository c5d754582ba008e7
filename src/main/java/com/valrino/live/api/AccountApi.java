/*
 * Declares the Retrofit endpoints for startup info, version checks, SMS codes, registration,
 * password reset, the three login methods and logout. Each is a POST relative to the base URL of
 * the Retrofit instance that creates it. Methods marked @FormUrlEncoded send each @Field argument
 * as a name=value pair of a URL-encoded body, and Retrofit leaves out a field whose value is null.
 * Every method except logout returns an RxJava 1 Observable of BaseResult, so its request goes out
 * only when the Observable is subscribed. Password login sends its coordinates as strings, while
 * message and third-party login send doubles.
 */
package com.valrino.live.api;

import com.valrino.live.model.entity.AccountInfo;
import com.valrino.live.model.entity.AppOuterInfo;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.model.entity.RegisterEntity;
import com.valrino.live.model.entity.UpdateInfo;
import com.valrino.live.model.entity.UserEntity;

import rx.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录&注册接口
 */
public interface AccountApi {

    //初始化信息
    @POST("account/init_info")
    Observable<BaseResult<AppOuterInfo>> getInitInfo();

    //版本信息更新
    @FormUrlEncoded
    @POST("version/info")
    Observable<BaseResult<UpdateInfo>> checkVersion(@Field("origin") String origin, @Field("versionCode") int versionCode);

    //获取短信验证码
    @FormUrlEncoded
    @POST("account/get_code")
    Observable<BaseResult<PhoneCode>> getVerifyCode(@Field("phone") String phone, @Field("type") String codeType);

    //验证码登录
    @FormUrlEncoded
    @POST("account/msg_login")
    Observable<BaseResult<AccountInfo>> loginByMessage(@Field("phone") String phone, @Field("code") String codeType, @Field("longitude") double longitude, @Field("latitude") double latitude,@Field("source") String source);

    //重置密码
    @FormUrlEncoded
    @POST("account/forget_password")
    Observable<BaseResult<UserEntity>> resetPassword(@Field("phone") String phone, @Field("newpassword") String newpassword, @Field("code") String code);

    //注册
    @FormUrlEncoded
    @POST("account/register")
    Observable<BaseResult<RegisterEntity>> register(@Field("phone") String phone, @Field("password") String password, @Field("source") String source, @Field("code") String code);

    //第三方登录
    @FormUrlEncoded
    @POST("account/third_login")
    Observable<BaseResult<AccountInfo>> loginByThirdParty(@Field("type") String type, @Field("unionid") String unionid, @Field("source") String source, @Field("nick_name") String nickname, @Field("pic_path_name") String picture,@Field("longitude") double longitude, @Field("latitude") double latitude);

    //密码登录
    @FormUrlEncoded
    @POST("account/login")
    Observable<BaseResult<AccountInfo>> loginByPassword(@Field("id") String id,
                                       @Field("password") String loginPassword,
                                       @Field("longitude") String longitude,
                                       @Field("latitude") String latitude,
                                       @Field("source") String source,
                                       @Field("version") String version,
                                       @Field("timestamp") String timestamp,
                                       @Field("sign") String sign);

    /**
     * Returns a plain Call rather than an Observable, so nothing is sent until the caller runs
     * execute() or enqueue(). A Call runs once, so a retry needs clone(). With no fields the POST
     * has no form body, and the raw BaseResult leaves the payload untyped.
     */
    @POST("user/logout")
    Call<BaseResult> logout();

}
