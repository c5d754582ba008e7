/*
 * Declares Retrofit POST endpoints for rewards, recharge settings and payment, cash-out info and
 * history, red packets, tickets and cards, bank cards, virtual goods and barrage purchase. Each
 * returns an RxJava 1 Observable of BaseResult. Form methods send named fields, and createReward
 * sends a RewardReq as the body.
 */
package com.valrino.live.api;

import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.BonusInfo;
import com.valrino.live.model.entity.BonusResultInfo;
import com.valrino.live.model.entity.CardEntity;
import com.valrino.live.model.entity.GoodsEntity;
import com.valrino.live.model.entity.PayEntity;
import com.valrino.live.model.entity.RechListEntity;
import com.valrino.live.model.entity.RechargeRecordEntity;
import com.valrino.live.model.entity.RewardEntity;
import com.valrino.live.model.entity.RewardReq;
import com.valrino.live.model.entity.WithdrawRecordEntity;

import java.util.ArrayList;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 钱包相关接口
 */

public interface WalletApi {

    /**
     * The RewardReq is serialized whole as the body by the Retrofit converter, with no form
     * fields.
     */
    @POST("reward/create")
    Observable<BaseResult<RewardEntity>> createReward(@Body RewardReq rewardReq);

    @POST("wallet/recharge_conf") //充值配置
    Observable<BaseResult<RechListEntity>> getRechargeConfig();

    @FormUrlEncoded
    @POST("wallet/get_user_cash_info")
    Observable<BaseResult<CardEntity>> getCashInfo(@Field("reference_id") String referenceId);

    /**
     * total goes as a string and num as an int, but form encoding turns both into text: total
     * "100" with num 5 sends total=100&num=5.
     */
    @FormUrlEncoded
    @POST("Redbagredis/send_red_new") //派红包
    Observable<BaseResult<BonusInfo>> sendRedPacket(@Field("total") String totalNum, @Field("num") int num, @Field("type") String type, @Field("live_id") String liveId);

    /**
     * Uses the same bonus_id field as the detail list below, so one id addresses both the grab and
     * its results.
     */
    @FormUrlEncoded
    @POST("Redbagredis/get_red_new") //抢红包
    Observable<BaseResult<BonusInfo>> getRedPacket(@Field("bonus_id") String bonnusId);

    @FormUrlEncoded
    @POST("Redbagredis/get_red_list_new") //红包详情
    Observable<BaseResult<ArrayList<BonusResultInfo>>> getRedPacketResultList(@Field("bonus_id") String bonnusId);

    /**
     * Takes no parameters, so the POST has no form body. The reply shares the CardEntity type with
     * getCashInfo and rebateTicket.
     */
    @POST("user/get_user_tickets_and_card")
    Observable<BaseResult<CardEntity>> getTicketsAndCard();

    @FormUrlEncoded
    @POST("wallet/get_recharge_history_list")
    Observable<BaseResult<ArrayList<RechargeRecordEntity>>> getRechargeHistory(@Field("page") String page, @Field("pagesize") String pagesize);

    @FormUrlEncoded
    @POST("wallet/get_user_cash_list")
    Observable<BaseResult<ArrayList<WithdrawRecordEntity>>> getCashHistory(@Field("page") String page, @Field("pagesize") String pagesize);

    /**
     * money, coin and pay_info are all sent as percent-encoded strings in one form.
     */
    @FormUrlEncoded
    @POST("wallet/recharge")
    Observable<BaseResult<PayEntity>> recharge(@Field("money") String money, @Field("coin") String coin, @Field("pay_info") String pay_info);

    /**
     * Sends the exchange amount together with the phone and code fields in a single form.
     */
    @FormUrlEncoded
    @POST("wallet/rebate")
    Observable<BaseResult<CardEntity>> rebateTicket(@Field("rebate_ticket_nub") String exchangeNum, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("wallet/add_bank_card")
    Observable<BaseResult> addBankCard(@Field("card_code") String cardCode, @Field("true_name") String name, @Field("bank") String bankName);



    @POST("reward/get_vgoods_list")
    Observable<BaseResult<ArrayList<GoodsEntity>>> getVirtualGoodsList();


    /**
     * Posts with no body under the live/ path rather than wallet/ or reward/.
     */
    @POST("live/buy_barrage")
    Observable<BaseResult> buyBarrage();


}
