/*
 * Holds trade configuration read from JSON: rates, unit labels, push and publish URLs, barrage
 * price, paid-live and paid-time fee lists, VIP and pay-mode switches, a one-to-one price cap and
 * share settings. The fee lists arrive as strings. getLiveFrees and getTimeFress parse them into
 * PriceInfo lists on their first call and then return those cached lists. Several switches are
 * read-only, with getters but no setters.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TradeEntity implements java.io.Serializable {
    /**
     * Unlike PlatEntity, the rates are ints here, so the JSON value must be numeric.
     */
    @SerializedName("recharge_rate")
    private int rRate;

    @SerializedName("extract_rate")
    private int eRate;


    @SerializedName("recharge_unit")
    private String rechargeUnit;
    @SerializedName("user_get_unit")
    private String uUnit;

    @SerializedName("push_url")
    private String pushUrl;
    @SerializedName("publish_url")
    private String publishUrl;

    @SerializedName("barrage_price")
    private int danmakuPrice;

    /**
     * The raw fee lists filled by Gson. Only payLiveFrees has a getter; payTimeFress is reached
     * through getTimeFress.
     */
    @SerializedName("pay_live_fees")
    private List<String> payLiveFrees;
    @SerializedName("pay_time_fees")
    private List<String> payTimeFress;

    /**
     * Caches built from the raw lists. They have no annotation, so Gson would also fill them from
     * the keys "liveFrees" and "timeFress"; in that case the getters return those lists unchanged
     * and skip the conversion.
     */
    private List<PriceInfo> liveFrees;
    private List<PriceInfo> timeFress;


    /**
     * isVip, vipPrice, payTimeOpen and payLiveOpen have getters only, so in this class only
     * deserialization sets them.
     */
    @SerializedName("vip_open")
    private int isVip;

    @SerializedName("vip_price")
    private int vipPrice;

    @SerializedName("pay_time_open")
    private int payTimeOpen;

    @SerializedName("pay_live_open")
    private int payLiveOpen;

    @SerializedName("one_to_one")
    private PriceMaxInfo priceMax;

    @SerializedName("share")
    private ShareEntity shareInfo;

    public ShareEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getrRate() {
        return rRate;
    }

    public int geteRate() {
        return eRate;
    }


    public String getRechargeUnit() {
        return rechargeUnit;
    }

    public void setRechargeUnit(String rechargeUnit) {
        this.rechargeUnit = rechargeUnit;
    }

    public String getuUnit() {
        return uUnit;
    }


    public void setuUnit(String uUnit) {
        this.uUnit = uUnit;
    }

    public void setrRate(int rRate) {
        this.rRate = rRate;
    }

    public void seteRate(int eRate) {
        this.eRate = eRate;
    }

    public int getDanmakuPrice() {
        return danmakuPrice;
    }


    public void setDanmakuPrice(int danmakuPrice) {
        this.danmakuPrice = danmakuPrice;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getPayLiveOpen() {
        return payLiveOpen;
    }

    public int getPayTimeOpen() {
        return payTimeOpen;
    }

    public List<String> getPayLiveFrees() {
        return payLiveFrees;
    }

    public PriceMaxInfo getPriceMaxInfo() {
        return priceMax;
    }

    public void setPriceMaxInfo(PriceMaxInfo priceMaxInfo) {
        this.priceMax = priceMaxInfo;
    }

    /**
     * On the first call, parses each string with Integer.parseInt; ["10","20"] becomes two
     * PriceInfo entries with prices 10 and 20. A null source gives an empty list. Later calls
     * return the same cached list even if payLiveFrees has changed. A non-integer entry such as
     * "9.9" throws NumberFormatException after the cache is assigned, and the next call returns
     * the partly filled list.
     */
    public List<PriceInfo> getLiveFrees() {
        if (liveFrees == null) {
            liveFrees = new ArrayList<>();
            if (payLiveFrees != null) {
                for (String price : payLiveFrees) {
                    PriceInfo info = new PriceInfo();
                    info.setPrice(Integer.parseInt(price));
                    liveFrees.add(info);
                }
            }
        }
        return liveFrees;
    }

    /**
     * Works exactly like getLiveFrees, over payTimeFress and the timeFress cache.
     */
    public List<PriceInfo> getTimeFress() {
        if (timeFress == null) {
            timeFress = new ArrayList<>();
            if (payTimeFress != null) {
                for (String price : payTimeFress) {
                    PriceInfo info = new PriceInfo();
                    info.setPrice(Integer.parseInt(price));
                    timeFress.add(info);
                }
            }
        }
        return timeFress;
    }

    @Override
    public String toString() {
        // The fee lists, VIP and pay-mode switches, share info and price cap are not printed.
        return "TradeEntity{" + "rRate=" + rRate + ", eRate=" + eRate + ", rechargeUnit='" + rechargeUnit + '\'' + ", uUnit='" + uUnit + '\'' + ", danmakuPrice=" + danmakuPrice + ", pushUrl='" + pushUrl + '\'' + ", publishUrl='" + publishUrl + '\'' + '}';
    }

    /**
     * Nested one_to_one settings holding a single int cap from "price_top", 0 when absent.
     */
    public static class PriceMaxInfo implements java.io.Serializable {
        @SerializedName("price_top")
        private int priceMax;

        public int getPriceMax() {
            return priceMax;
        }

        public void setPriceMax(int priceMax) {
            this.priceMax = priceMax;
        }
    }
}
