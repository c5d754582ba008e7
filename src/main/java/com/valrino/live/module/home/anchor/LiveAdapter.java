/*
 * Binds each LiveEntity to a new_address_item row: nickname, title, description and watch count as
 * text, and the cover loaded by Glide with centre cropping.
 */
package com.valrino.live.module.home.anchor;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveEntity,BaseViewHolder> {

    public LiveAdapter(List data) {
        super(R.layout.new_address_item,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveEntity data) {
        holder.setText(R.id.tv_nickname, data.getNickName())
                .setText(R.id.tv_address_title, data.getTitle())
                .setText(R.id.tv_address_content, data.getDescription())
                .setText(R.id.tv_address_count, String.valueOf(data.getWatchCount()));
        // One drawable serves as both placeholder and error image, and DiskCacheStrategy.ALL keeps
        // both the source and the resized cover on disk.
        Glide.with(mContext).load(data.getCover()).centerCrop()
                .placeholder(R.drawable.search_baby)
                .error(R.drawable.search_baby)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into((ImageView) holder.getView(R.id.iv_new_bg));
    }
}
