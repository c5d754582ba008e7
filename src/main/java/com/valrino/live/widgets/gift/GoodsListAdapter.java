package com.valrino.live.widgets.gift;

import com.valrino.live.callback.GoodsProvider;
import com.valrino.live.model.entity.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a loaded goods list to GoodsLayout as its GoodsProvider.
 */
public class GoodsListAdapter implements GoodsProvider {

    private ArrayList<GoodsEntity> goods;

    public GoodsListAdapter(ArrayList<GoodsEntity> goods) {
        this.goods = goods;
    }

    @Override
    public List<GoodsEntity> getGoods() {
        return goods;
    }
}
