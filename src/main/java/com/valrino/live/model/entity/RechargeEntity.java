package com.valrino.live.model.entity;

/**
 * One recharge choice: money paid, coins got, extra coins.
 */
public class RechargeEntity {
    /**
     * All amounts are strings; parse them before arithmetic, e.g. adding coin and extra.
     */
    private String money;
    private String coin;
    private String extra;

    public String getMoney() {
        return money;
    }

    public String getCoin() {
        return coin;
    }

    public String getExtra() {
        return extra;
    }
}
