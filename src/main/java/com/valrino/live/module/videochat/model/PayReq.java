/*
 * Builds a payment request body in which Gson maps each field to a snake_case JSON key, with the
 * coin amount nested one level down under pay_info. The constructor always creates the nested
 * PayCoin, so payCoin is never null after construction.
 */
package com.valrino.live.module.videochat.model;

import com.google.gson.annotations.SerializedName;

public class PayReq {
    @SerializedName("reward_type")
    public String rewardType;
    @SerializedName("object_type")
    public String objectType;
    /**
     * The chat id goes out under the key object_id.
     */
    @SerializedName("object_id")
    public String chatId;
    @SerializedName("pay_info")
    public PayCoin payCoin;

    public static class PayCoin {

        public PayCoin(String inputCoin) {
            this.inputCoin = inputCoin;
        }

        @SerializedName("input_free_coin")
        public String inputCoin;
    }

    public PayReq(String rewardType, String objectType, String chatId, String coin) {
        this.rewardType = rewardType;
        this.objectType = objectType;
        this.chatId = chatId;
        payCoin = new PayCoin(coin);
    }
}
