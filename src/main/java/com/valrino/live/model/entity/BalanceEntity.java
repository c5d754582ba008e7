package com.valrino.live.model.entity;

/**
 * Current coin balance (user/get_now_cion).
 */
public class BalanceEntity {
    /**
     * The balance arrives as a string, so parse it before doing arithmetic.
     */
    private String coin;

    public String getCoin() {
        return coin;
    }
}
