/*
 * Carrier for a gift or red-packet event. Every field has a setter, so it can be built field by
 * field before it is turned to JSON, and the receiver rebuilds it with Gson from the gift
 * command's parameter. No field carries @SerializedName, so each field name is the JSON key on
 * both sides. Its fields are Strings and one int, which lets the whole object be serialized.
 */
package com.valrino.live.model.entity;

import java.io.Serializable;

/**
 * Gift or red packet sent in a room, as JSON in IM command 7; Serializable for the intent extra.
 */
public class GiftInfo implements Serializable {
    private String giftId;
    private String giftName;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    /**
     * Coin amount and price are kept as Strings, so any arithmetic must parse them first and
     * handle null or non-numeric text.
     */
    private String freeCoin;
    private String giftPrice;
    private String bonusId;
    private String bonusType;
    /**
     * giftCount is the only numeric field; a message that lacks it parses to 0.
     */
    private int giftCount;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public void setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
    }

    public String getFreeCoin() {
        return freeCoin;
    }

    public void setFreeCoin(String freeCoin) {
        this.freeCoin = freeCoin;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public String getBonusType() {
        return bonusType;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public String toString() {
        // Lists every field for logging; a field added later must be appended here by hand to show
        // up.
        return "GiftInfo{" + "giftId='" + giftId + '\'' + ", giftName='" + giftName + '\'' + ", giftPic='" + giftPic + '\'' + ", sendUserId='" + sendUserId + '\'' + ", sendUserName='" + sendUserName + '\'' + ", sendUserPic='" + sendUserPic + '\'' + ", freeCoin='" + freeCoin + '\'' + ", giftPrice='" + giftPrice + '\'' + ", bonusId='" + bonusId + '\'' + ", bonusType='" + bonusType + '\'' + ", giftCount=" + giftCount + '}';
    }
}
