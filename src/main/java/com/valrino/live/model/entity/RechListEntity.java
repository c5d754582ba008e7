/*
 * Gson fills this with unit and coin strings and the list of choices under recharge_entity. The
 * getter hands back the list itself, so changing it changes this object, and it is null when the
 * key is missing.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recharge choices (wallet/recharge_conf).
 */
public class RechListEntity {
    private String unit;
    private String coin;
    @SerializedName("recharge_entity")
    private List<RechargeEntity> rechargeEntity;

    public String getUnit() {
        return unit;
    }

    public String getCoin() {
        return coin;
    }

    public List<RechargeEntity> getRechargeEntity() {
        return rechargeEntity;
    }
}
