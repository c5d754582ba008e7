/*
 * Supplies a list of GoodsEntity objects to whoever asks for them.
 */
package com.valrino.live.callback;

import com.valrino.live.model.entity.GoodsEntity;

import java.util.List;

public interface GoodsProvider {

    List<GoodsEntity> getGoods();
}
