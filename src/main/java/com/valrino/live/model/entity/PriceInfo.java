package com.valrino.live.model.entity;

import java.io.Serializable;

/**
 * One fee choice of a paid room; Serializable because TradeEntity keeps the list.
 */
public class PriceInfo implements Serializable {
    private int price;
    /**
     * select starts false; it tracks which fee is picked in the list, not part of the price.
     */
    private boolean select;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
