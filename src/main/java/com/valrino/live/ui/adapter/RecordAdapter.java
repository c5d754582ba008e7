/*
 * Replay list rows showing the title and watch count, each with a delete area whose taps go to the
 * adapter's item-child click listener.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.BackEntity;

import java.util.List;

/**
 * 直播回放列表
 */
public class RecordAdapter extends BaseQuickAdapter<BackEntity, BaseViewHolder> {

    /**
     * Used only to read the watch-count string resource.
     */
    private Context context;

    public RecordAdapter(List<BackEntity> data, Context context) {
        super(R.layout.item_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackEntity item) {
        // The watch count is appended to an empty string so it fills the format placeholder as
        // text; e.g. 12 becomes "12".
        helper.setText(R.id.tv_record_title, item.getTitle())
                .setText(R.id.tv_record_watch, context.getResources().getString(R.string.back_watch_count, item.getWatch_count() + ""))
                // 删除按钮
                .addOnClickListener(R.id.rl_issued_delete);
    }
}
