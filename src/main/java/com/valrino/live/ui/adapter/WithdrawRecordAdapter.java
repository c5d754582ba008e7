/*
 * Binds each withdrawal record to a row showing the amount and the time.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.WithdrawRecordEntity;

import java.util.List;

/**
 * 提现记录：金额、时间；点击一行(子控件点击)打开提现详情
 */
public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordEntity, BaseViewHolder> {

    public WithdrawRecordAdapter(List<WithdrawRecordEntity> data, Context context) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecordEntity item) {
        // Registering ll_withdraw_item for child clicks is what delivers taps on the row to the
        // screen; the amount reuses the recharge_money format.
        holder.setText(R.id.tv_record_money, mContext.getString(R.string.recharge_money, item.getMoney()))
                .setText(R.id.tv_record_time, item.getCreateTime())
                .addOnClickListener(R.id.ll_withdraw_item);
    }
}
