package com.valrino.live.api;

import com.valrino.live.model.BlackInfo;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.RelationInfo;

import java.util.ArrayList;

import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 关系接口
 */
public interface RelationApi {

    /** 关注 */
    @FormUrlEncoded
    @POST("friends/follow")
    Observable<BaseResult> followUser(@Field("to_user_id") String mid);

    /** 黑名单列表 */
    @FormUrlEncoded
    @POST("blacklists/getlist")
    Observable<BaseResult<ArrayList<BlackInfo>>> getBlacklist(@Field("page") String page, @Field("pagesize") int pagesize);

    /** 粉丝列表 */
    @FormUrlEncoded
    @POST("friends/fansList")
    Observable<BaseResult<ArrayList<RelationInfo>>> getFansList(@Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize);

    /** 取消关注 */
    @FormUrlEncoded
    @POST("friends/unfollow")
    Observable<BaseResult> unfollowUser(@Field("to_user_id") String mid);

    /** 关注列表 */
    @FormUrlEncoded
    @POST("friends/followList")
    Observable<BaseResult<ArrayList<RelationInfo>>> getFollowList(@Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize);

    /** 移除黑名单 */
    @FormUrlEncoded
    @POST("blacklists/remove")
    Observable<BaseResult> removeFromBlacklist(@Field("to_uid") String mid);

    /** 加入黑名单 */
    @FormUrlEncoded
    @POST("blacklists/add")
    Observable<BaseResult> addToBlacklist(@Field("to_uid") String mid);
}
