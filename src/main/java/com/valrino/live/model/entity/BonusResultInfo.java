/*
 * Serializable result of a bonus, mapping red_bag_coin, nickname and user_face onto renamed
 * fields.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.utils.common.AppUtil;

import java.io.Serializable;

public class BonusResultInfo implements Serializable {

    @SerializedName(value = "red_bag_coin")
    private int bonusCoin;
    @SerializedName(value = "nickname")
    private String nickName;
    @SerializedName(value = "user_face")
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns AppUtil.toFullImageUrl applied to the stored value, not the field itself, while
     * setAvatar stores its argument unchanged. Reading the field directly gives the value exactly
     * as it was set or deserialized.
     */
    public String getAvatar() {
        return AppUtil.toFullImageUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBonusCoin() {
        return bonusCoin;
    }

    public void setBonusCoin(int bonusCoin) {
        this.bonusCoin = bonusCoin;
    }
}
