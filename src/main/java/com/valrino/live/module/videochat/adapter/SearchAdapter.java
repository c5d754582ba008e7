/*
 * Binds search results from HostEntity: nickname, avatar and a follow button whose label and
 * selected state both come from isFollow. Button taps go to the adapter's child-click listener,
 * and any change of follow state is left to whoever handles that listener.
 */
package com.valrino.live.module.videochat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.HostEntity;
import com.valrino.live.utils.common.ImageLoader;

import java.util.List;

/**
 * 搜索结果，点击关注按钮切换关注
 */
public class SearchAdapter extends BaseQuickAdapter<HostEntity, BaseViewHolder> {

    public SearchAdapter(List<HostEntity> data) {
        super(R.layout.vc_item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostEntity item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        // Unlike FansAdapter, the follow flag here is the boolean isFollow rather than the string
        // "1".
        helper.setText(R.id.tv_follow, item.isFollow() ? "已关注" : "+关注");
        helper.getView(R.id.tv_follow).setSelected(item.isFollow());
        ImageLoader.display(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.default_head);
        helper.addOnClickListener(R.id.tv_follow);
    }
}
