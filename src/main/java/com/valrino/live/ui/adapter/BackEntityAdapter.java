/*
 * Binds each BackEntity to a row showing its title, a watch count formatted into a string
 * resource, and a status label.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.BackEntity;

import java.util.List;

/**
 * 个人主页的直播/回放列表
 */
public class BackEntityAdapter extends BaseQuickAdapter<BackEntity, BaseViewHolder> {

    /**
     * Context used only to read string resources during binding.
     */
    private Context context;

    public BackEntityAdapter(List<BackEntity> data, Context context) {
        super(R.layout.item_back_entity, data);
        this.context = context;
    }

    /**
     * The watch count is turned into text by appending an empty string, so a count of 35 fills the
     * resource's placeholder as "35".
     */
    @Override
    protected void convert(BaseViewHolder helper, BackEntity item) {
        // 状态1为正在直播，其他为回放
        helper.setText(R.id.tv_back_title, item.getTitle())
                .setText(R.id.tv_back_watch, context.getResources().getString(R.string.back_watch_count, item.getWatch_count() + ""))
                .setText(R.id.tv_back_status, context.getResources().getString(item.getStatus() == 1 ? R.string.back_status_live : R.string.back_status_record));
    }
}
