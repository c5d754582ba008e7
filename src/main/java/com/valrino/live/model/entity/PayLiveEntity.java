/*
 * Request body built entirely in the constructor, which wraps the given price in a PayInfo so Gson
 * writes it as a nested object. For example, new PayLiveEntity(3, id, type, 10) serializes to
 * reward_type 3, object_id, object_type, and pay_info {input_free_coin: 10}.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Body of reward/pay_live and reward/pay_time_live (reward type 3 or 4); the price goes nested as
 * pay_info.input_free_coin.
 */
public class PayLiveEntity {
    @SerializedName("reward_type")
    private int rewardType;
    @SerializedName("object_id")
    private String objectId;
    @SerializedName("object_type")
    private String objectType;
    @SerializedName("pay_info")
    private PayInfo coin;

    public PayLiveEntity(int rewardType, String objectId, String objectType, int price) {
        this.rewardType = rewardType;
        this.objectId = objectId;
        this.objectType = objectType;
        this.coin = new PayInfo(price);
    }

    public int getRewardType() {
        return rewardType;
    }

    public PayInfo getCoin() {
        return coin;
    }

    /**
     * Exists only to produce the nested pay_info object; it holds one int and cannot change after
     * construction.
     */
    public static class PayInfo {
        @SerializedName("input_free_coin")
        private int coin;

        public PayInfo(int coin) {
            this.coin = coin;
        }

        public int getCoin() {
            return coin;
        }
    }
}
