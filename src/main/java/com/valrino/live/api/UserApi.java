/*
 * Declares Retrofit POST endpoints for the user's account: own and other members' profiles,
 * profile edits, password, picture upload, phone binding and change, real-name audit, treasure
 * box, likes, balance, VIP purchase, reports, message settings and third-party binding. Many edit
 * methods post to the same user/update_profile path, each sending only the field it changes, such
 * as nickname, sex, or province and city together. As a result, one call changes one setting, and
 * several edits need several calls. Methods with no @Field parameters send a POST without a form
 * body. Every method returns an RxJava 1 Observable except updateMessageLimit and
 * updateSystemMsgAllowed, which return a Retrofit Call.
 */
package com.valrino.live.api;

import com.valrino.live.model.entity.AppEntity;
import com.valrino.live.model.entity.BalanceEntity;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.BindingEntity;
import com.valrino.live.model.entity.BoxInfo;
import com.valrino.live.model.entity.ImageEntity;
import com.valrino.live.model.entity.LikeEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.UserEntity;

import rx.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口
 */
public interface UserApi {

    /** 获取个人信息 */
    @POST("user/get_my_infor")
    Observable<BaseResult<UserEntity>> getMyInfo();

    /** 初始化信息 */
    @FormUrlEncoded
    @POST("user/init_info_two")
    Observable<BaseResult<AppEntity>> getInitInfoTwo(@Field("cid") String cid);

    /** 设置密码 */
    @FormUrlEncoded
    @POST("User/setpwd")
    Observable<BaseResult> setPassword(@Field("phone") String phone, @Field("password") String password);

    /** 上传图片 */
    @FormUrlEncoded
    @POST("user/upload_pic")
    Observable<BaseResult<ImageEntity>> uploadPic(@Field("origin") String origin, @Field("type") String type, @Field("filepath") String filepath);

    /** 绑定手机号 */
    @FormUrlEncoded
    @POST("user/bindphone")
    Observable<BaseResult> bindPhone(@Field("phone") String phone, @Field("code") String code,
                                          @Field("type") String source, @Field("unionid") String unionid, @Field("whether") int debug,
                                          @Field("longitude") double longitude, @Field("latitude") double latitude);

    /** 验证信息 */
    @FormUrlEncoded
    @POST("user/true_name_audit")
    Observable<BaseResult> submitTrueNameAudit(@Field("true_name") String true_name, @Field("identity_card") String identity_card,
                                                    @Field("check_img_id") String check_img_id, @Field("check_img_url") String checkimgUrl, @Field("description") String description,
                                                    @Field("phone") String phone, @Field("code") String code);

    /** 获取宝箱信息 */
    @POST("user/get_treasure_box_info")
    Observable<BaseResult<BoxInfo>> getTreasureBoxInfo();

    /** 修改昵称 */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateNickname(@Field("nickname") String nickname);

    /** 修改签名 */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateSignature(@Field("signature") String signature);

    /** 修改心情 */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateEmotion(@Field("emotion") String emotion);

    /** 修改年龄 */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateAge(@Field("age") String age);

    /** 修改性别 */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateSex(@Field("sex") String sex);

    /** 修改地区 */
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateLocation(@Field("province") String province, @Field("city") String city);

    /** 主页点赞 */
    @FormUrlEncoded
    @POST("live/click_like")
    Observable<BaseResult<LikeEntity>> clickLike(@Field("oid") String oid, @Field("click_count") String click_count);

    /** 获取用户流水余额 */
    @POST("user/get_now_cion")
    Observable<BaseResult<BalanceEntity>> getNowCoin();

    /** 检测用户信息 */
    @POST("user/check_user_info")
    Observable<BaseResult<BindingEntity>> checkUserInfo();

    /** 购买VIP */
    @POST("user/buy_vip")
    Observable<BaseResult> buyVip();

    /** 修改手机号 */
    @FormUrlEncoded
    @POST("user/change_phone")
    Observable<BaseResult> changePhone(@Field("phone") String phone, @Field("code") String code);

    /** 获取个人信息 */
    @FormUrlEncoded
    @POST("user/profile")
    Observable<BaseResult<MemberEntity>> getProfile(@Field("mid") String mid);

    /** 根据tencent_uid获取用户信息 */
    @FormUrlEncoded
    @POST("user/profile_by_tencent_uid")
    Observable<BaseResult<MemberEntity>> getProfileByTencentUid(@Field("tencent_uid") String tencent_uid);

    /** 根据tencent_uid获取用户信息 */
    @FormUrlEncoded
    @POST("user/profile_by_tencent_uid")
    Observable<BaseResult<MemberEntity>> getMemberByTencentUid(@Field("tencent_uid") String tencent_uid);


    /** 举报 */
    @FormUrlEncoded
    @POST("user/report")
    Observable<BaseResult> reportUser(@Field("report_uid") String report_uid, @Field("type") String type);




    /**
     * Posts only msg_limit to user/update_profile, with the parameter named status sent unchanged
     * as text. Because it returns a Call, the request is sent only when the caller runs execute()
     * or enqueue(). On Android, execute() must not run on the main thread.
     */
    @FormUrlEncoded
    @POST("user/update_profile") //修改消息上限提示
    Call<BaseResult> updateMessageLimit(@Field("msg_limit") String status);

    /**
     * Sends the address as one form field, percent-encoded so that spaces and non-ASCII text
     * arrive intact. Unlike the two settings calls around it, it returns an Observable, so the
     * request goes out on subscription.
     */
    @FormUrlEncoded
    @POST("user/add_or_update_treasure_box") //修改宝箱地址信息
    Observable<BaseResult> saveTreasureBoxAddress(@Field("address") String address);

    /**
     * Uses the same pattern as updateMessageLimit: the single field allow_system_msg is posted to
     * user/update_profile through a Call that the caller must execute or enqueue.
     */
    @FormUrlEncoded
    @POST("user/update_profile") //设置接收系统消息
    Call<BaseResult> updateSystemMsgAllowed(@Field("allow_system_msg") String status);


    /* 修改第三方绑定 */
    @FormUrlEncoded
    @POST("user/bind_user_third_info")
    Observable<BaseResult> bindThirdParty(@Field("type") String type, @Field("openid") String openid);

    /* 第三方绑定与抢绑 */
    @FormUrlEncoded
    @POST("user/unbind_and_bind_third_info")
    Observable<BaseResult> unbindAndBindThirdInfo(@Field("type") String type);
}
