/*
 * Serializable holder for one bonus entry: an id from bonus_id, an int flag, and a coin amount
 * kept as a String, so any arithmetic needs a parse first.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BonusInfo implements Serializable {

    @SerializedName(value = "bonus_id")
    private String bonusId;
    private int flag;
    private String coin;

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
