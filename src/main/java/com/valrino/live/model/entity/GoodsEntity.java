package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A virtual gift (reward/get_vgoods_list).
 */
public class GoodsEntity {
    /**
     * Count of the gift being sent, shared by the gift dialog.
     */
    public static int sendCount;

    /**
     * sendCount above is static, so every gift dialog shares one value until something resets it.
     */
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_img")
    private String goodsImg;
    @SerializedName("free_coin")
    private String freeCoin;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getFreeCoin() {
        return freeCoin;
    }
}
