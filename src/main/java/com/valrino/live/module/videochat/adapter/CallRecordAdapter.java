/*
 * Binds call-record rows for a BaseQuickAdapter list. Each CallRecordEntity fills a nickname, a
 * start time, a formatted duration and an avatar with default_head as the fallback. The delete
 * area is registered as a child click target.
 */
package com.valrino.live.module.videochat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.module.videochat.model.CallRecordEntity;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ImageLoader;

import java.util.List;

/**
 * 通话记录
 */
public class CallRecordAdapter extends BaseQuickAdapter<CallRecordEntity, BaseViewHolder> {

    public CallRecordAdapter(List<CallRecordEntity> data) {
        super(R.layout.vc_item_call_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordEntity item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        helper.setText(R.id.tv_call_time, item.getStartTime());
        // Duration is held in seconds and turned into display text by AppUtil.formatDuration.
        helper.setText(R.id.tv_call_duration, AppUtil.formatDuration(item.getDuration()));
        ImageLoader.display(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.default_head);
        // Taps on rl_delete_item go to the adapter's child-click listener, set by the owning
        // screen, not to the row's item click listener.
        helper.addOnClickListener(R.id.rl_delete_item);
    }
}
