/*
 * Builds a reward request body whose fields serialize under the annotated keys. freeCoin is
 * wrapped in the nested PayInfo, so the JSON nests it as pay_info with input_free_coin inside.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class RewardReq {
    @SerializedName("reward_type")
    public String rewardType;                //打赏类型

    /**
     * The key is spelled "objec_type" in the annotation, and serialization writes it exactly as
     * written.
     */
    @SerializedName("objec_type")
    public String objecType;               //对象类型

    @SerializedName("object_id")
    public String objectId;

    @SerializedName("pay_info")
    public PayInfo payInfo;

    @SerializedName("num")
    public int num;

    @SerializedName("vgoods_id")
    public String goodsId;


    /**
     * For example, ("gift", "live", "42", "5", 3, "7") yields num 3, vgoods_id "7" and
     * pay_info.input_free_coin "5". A fresh PayInfo is created on each call.
     */
    public RewardReq(String rewardType, String objecType, String objectId, String freeCoin, int num, String goodsId) {
        this.rewardType = rewardType;
        this.objecType = objecType;
        this.objectId = objectId;
        this.payInfo = new PayInfo(freeCoin);
        this.num = num;
        this.goodsId = goodsId;
    }


    /**
     * A wrapper whose only purpose is to place freeCoin one level down under "pay_info". Its
     * constructor is the only way to set it besides direct field access.
     */
    public static class PayInfo {
        public PayInfo(String freeCoin) {
            this.freeCoin = freeCoin;
        }

        @SerializedName("input_free_coin")
        public String freeCoin;



    }
}
