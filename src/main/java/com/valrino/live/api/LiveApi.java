package com.valrino.live.api;

import com.valrino.live.model.entity.BackEntity;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.FeverEntity;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.LiveIdEntity;
import com.valrino.live.model.entity.LiveReq;
import com.valrino.live.model.entity.LiveStopEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.PayLiveEntity;
import com.valrino.live.model.entity.TopicEntity;
import com.valrino.live.model.entity.req.BaseLiveListReq;

import java.util.ArrayList;

import rx.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 直播接口
 */
public interface LiveApi {

    /** 直播付费房 */
    @POST("reward/pay_live")
    Observable<BaseResult> payLive(@Body PayLiveEntity payLiveEntity);


    /** 购买时间付费房 */
    @POST("reward/pay_time_live")
    Observable<BaseResult> payTimeLive(@Body PayLiveEntity payLiveEntity);


    /** 最新直播列表 */
    @POST("live/newlive")
    Observable<BaseResult<ArrayList<LiveEntity>>> getNewLiveList(@Body BaseLiveListReq latitudeReq);


    /** 发送心跳包 */
    @FormUrlEncoded
    @POST("live/host_heartbeat") //主播心跳接口
    Observable<BaseResult> sendHostHeartbeat(@Field("id") String id, @Field("onlineCount") int onlineCount, @Field("watchCount") int watchCount, @Field("admireCount") int admireCount, @Field("timeSpan") long timeSpan);


    /** 直播话题 */
    @FormUrlEncoded
    @POST("live/topic")
    Call<BaseResult<ArrayList<TopicEntity>>> getTopics(@Field("page") String page, @Field("pagesize") String pagesize);


    /** 群成员 */
    @FormUrlEncoded
    @POST("live/group_member_info")
    Observable<BaseResult<ArrayList<MemberEntity>>> getGroupMembers(@Field("group_id") String groupId, @Field("page") int page, @Field("pagesize") int pagesize);

    /** 上传直播分辨率 */
    @FormUrlEncoded
    @POST("live/put_publish_Resource")
    Call<BaseResult> putPublishResource(@Field("live_id") String liveId, @Field("resources_name") String resources_name);

    /** 动态 */
    @FormUrlEncoded
    @POST("feeds/myfeeds")
    Observable<BaseResult<ArrayList<LiveEntity>>> getMyFeeds(@Field("page") String page, @Field("pagesize") String pagesize);

    /** 历史直播 */
    @FormUrlEncoded
    @POST("live/have_publish")
    Observable<BaseResult<ArrayList<BackEntity>>> getPublishedLives(@Field("page") String page, @Field("pagesize") String pagesize, @Field("uid") String uid);

    /** 删除历史直播 */
    @FormUrlEncoded
    @POST("live/del_publish")
    Observable<BaseResult> deletePublishedLive(@Field("live_id") String liveIds);


    /** 附近直播 */
    @FormUrlEncoded
    @POST("live/near_live")
    Observable<BaseResult<ArrayList<LiveEntity>>> getNearLives(@Field("page") String page, @Field("pagesize") String pageSize, @Field("condition") String condition, @Field("longitude") String longitude, @Field("latitude") String latitude);


    /** 开始直播 */
    @POST("live/start")
    Call<BaseResult<LiveIdEntity>> startLive(@Body LiveReq liveReq);


    /** 获取停止直播的相关信息 */
    @FormUrlEncoded
    @POST("live/get_end_live_info")
    Call<BaseResult<LiveStopEntity>> getEndLiveInfo(@Field("live_id") String liveId);


    /** 粉丝爱心榜 */
    @FormUrlEncoded
    @POST("live/get_fans_fever_ranking")
    Call<BaseResult<ArrayList<FeverEntity>>> getFansFeverRanking(@Field("page") String page, @Field("pagesize") String pagesize, @Field("uid") String uid, @Field("type") String type, @Field("live_id") String live_id);


    /** 搜索 */
    @FormUrlEncoded
    @POST("live/search_by_key_words")
    Call<BaseResult<ArrayList<LiveEntity>>> searchLives(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type, @Field("keyword") String keyword);

    /** 热门列表  */
    @POST("live/hot")
    Observable<BaseResult<ArrayList<LiveEntity>>> getHotLives(@Body BaseLiveListReq baseLiveListReq);


    /** 验证是否为带密码的房间 */
    @FormUrlEncoded
    @POST("live/check_key")
    Observable<BaseResult> checkLiveKey(@Field("live_id") String liveId, @Field("secret_key") String secretKey);
}
