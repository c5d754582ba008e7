/*
 * Callback receiving a clicked GoodsEntity together with its list position.
 */
package com.valrino.live.callback;

import com.valrino.live.model.entity.GoodsEntity;

public interface GoodsClickListener {

    void onGoodsClick(GoodsEntity entity, int position);
}
