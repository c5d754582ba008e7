/*
 * Withdrawal card record filled by Gson. Bank, card code and holder name also have setters, so
 * code can fill them in. Ticket, money and status can only be set through deserialization.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bank card and ticket info of a withdrawal; Serializable so it can travel in a Bundle.
 */
public class CardEntity implements Serializable {
    private String bank;
    @SerializedName("card_code")
    private String cardCode;
    /**
     * The holder's name is read from the true_name key, not from a key named after the field.
     */
    @SerializedName("true_name")
    private String cardName;
    private String ticket;
    private String money;
    private String status;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getTicket() {
        return ticket;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
