/*
 * Declares Retrofit endpoints for host lists, one-on-one chat (start, respond, pay, end), fan and
 * follow lists, chat price and online status, call history and host search. Methods taking a
 * BaseLiveListReq, NearListReq or PayReq send that object as the request body through the Retrofit
 * converter, while @FormUrlEncoded methods send named fields. getHostsByType puts its type into
 * the path chat/{host_type}, so passing hot_host or new_host builds the same request as
 * getHotHosts or getNewHosts. updateOneOnOnePrice and updateOnlineStatus share
 * user/update_profile, and each sends only its own field.
 */
package com.valrino.live.api;

import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.HostEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.RewardEntity;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.NearListReq;
import com.valrino.live.module.videochat.model.CallRecordEntity;
import com.valrino.live.module.videochat.model.ChatStart;
import com.valrino.live.module.videochat.model.PayReq;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 主播/房间相关接口
 */
public interface ChatApi {

    //推荐列表
    @POST("chat/recommend_host")
    Observable<BaseResult<List<MemberEntity>>> getRecommendedHosts(@Body BaseLiveListReq baseReq);

    //附近列表
    @POST("chat/near_host")
    Observable<BaseResult<List<MemberEntity>>> getNearHosts(@Body NearListReq baseReq);

    //聊天付费
    @POST("reward/pay_chat")
    Observable<BaseResult<RewardEntity>> payChat(@Body PayReq payReq);

    //结束聊天
    @FormUrlEncoded
    @POST("chat/gotoend")
    Observable<BaseResult> endChat(@Field("chat_id") String chatId);

    //粉丝列表
    @FormUrlEncoded
    @POST("friends/fansList")
    Observable<BaseResult<ArrayList<MemberEntity>>> getFanList(@Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize);

    //不同类型的主播列表
    @POST("chat/{host_type}")
    Observable<BaseResult<List<MemberEntity>>> getHostsByType(@Path("host_type") String type, @Body BaseLiveListReq baseLiveListReq);

    //关注列表
    @FormUrlEncoded
    @POST("friends/followList")
    Observable<BaseResult<ArrayList<MemberEntity>>> getFollowedList(@Field("uid") String uid, @Field("page") int page, @Field("pagesize") int pagesize);

    //开始一对一聊天
    @FormUrlEncoded
    @POST("chat/chat_start")
    Observable<BaseResult<ChatStart>> startChat(@Field("to_mid") String to_mid, @Field("price") String chat_price);

    //响应一对一聊天
    @FormUrlEncoded
    @POST("chat/response_chat")
    Observable<BaseResult> respondChat(@Field("to_mid") String to_mid, @Field("price") String chat_price);

    //设置一对一价格
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateOneOnOnePrice(@Field("one_one_price") String one_one_price);

    //设置在线状态
    @FormUrlEncoded
    @POST("user/update_profile")
    Observable<BaseResult> updateOnlineStatus(@Field("on_line_status") String onLineStatus);

    /**
     * Sends the whole BaseLiveListReq as the body instead of form fields, and reads back the same
     * List<MemberEntity> shape as the host lists.
     */
    @POST("chat/get_ticket_history") //历史列表
    Observable<BaseResult<List<MemberEntity>>> getTicketHistory(@Body BaseLiveListReq baseLiveListReq);


    /**
     * Takes only the page, as a string, and sends no pagesize; a page of "2" is sent as page=2.
     */
    @FormUrlEncoded
    @POST("chat/history") //通讯记录
    Observable<BaseResult<ArrayList<CallRecordEntity>>> getChatHistory(@Field("page") String page);

    /**
     * All three fields are strings, percent-encoded in the form body, and a null keyword is left
     * out of the request. Results come back as HostEntity, not MemberEntity.
     */
    @FormUrlEncoded
    @POST("chat/search_host_by_nickname") //搜索主播
    Observable<BaseResult<ArrayList<HostEntity>>> searchHostsByNickname(@Field("page") String page, @Field("pagesize") String pagesize, @Field("keyword") String keyword);

    /**
     * Builds the same request as getHostsByType("hot_host", req).
     */
    @POST("chat/hot_host") //热门
    Observable<BaseResult<List<MemberEntity>>> getHotHosts(@Body BaseLiveListReq baseMidReq);


    /**
     * Builds the same request as getHostsByType("new_host", req).
     */
    @POST("chat/new_host") //新主播
    Observable<BaseResult<List<MemberEntity>>> getNewHosts(@Body BaseLiveListReq baseMidReq);

}
