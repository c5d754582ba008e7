/*
 * Binds each recharge record to a row showing the amount, the coin count and the creation time.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.RechargeRecordEntity;

import java.util.List;

/**
 * 充值记录：金额、获得的金币、时间
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder> {

    public RechargeRecordAdapter(List<RechargeRecordEntity> data, Context context) {
        super(R.layout.item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeRecordEntity item) {
        // The amount is formatted through the recharge_money string resource using the base
        // adapter's mContext; the coin and time values are set as given.
        holder.setText(R.id.tv_record_money, mContext.getString(R.string.recharge_money, item.getMoney()))
                .setText(R.id.tv_record_coin, item.getCoin())
                .setText(R.id.tv_record_time, item.getCreateTime());
    }
}
