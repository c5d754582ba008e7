/*
 * Holds one balance string read from the key "balance_coin".
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class RewardEntity {

    @SerializedName("balance_coin")
    public String balanceCoin;                //账户余额
}
