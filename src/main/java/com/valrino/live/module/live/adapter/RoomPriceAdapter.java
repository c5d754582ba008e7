/*
 * Lists room prices, one PriceInfo per row.
 */
package com.valrino.live.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.PriceInfo;

import java.util.List;

/**
 * ClassName RoomPriceAdapter
 */

public class RoomPriceAdapter extends BaseQuickAdapter<PriceInfo, BaseViewHolder> {
    public RoomPriceAdapter(List<PriceInfo> data) {
        super(R.layout.item_room_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceInfo item) {

        // The price is shown as text, and the same view's selected state follows isSelect so the
        // layout can highlight the chosen price; callers must notify the adapter after changing
        // the flags.
        helper.setText(R.id.room_price_text, item.getPrice() + "")
                .getView(R.id.room_price_text)
                .setSelected(item.isSelect());

    }
}
