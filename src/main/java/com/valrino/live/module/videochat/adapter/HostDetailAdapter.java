/*
 * Binds the two-column host grid: nickname, price, address and avatar for each MemberEntity.
 * rl_host_item is registered for child clicks, using the same click id as HostAdapter.
 */
package com.valrino.live.module.videochat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.utils.common.ImageLoader;

import java.util.List;

/**
 * 主播列表（两列）
 */
public class HostDetailAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    public HostDetailAdapter(List<MemberEntity> data) {
        super(R.layout.vc_item_host_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        helper.setText(R.id.tv_host_nickname, item.getNickName());
        // Price and address are shown exactly as the getters return them, with no unit or
        // formatting added here.
        helper.setText(R.id.tv_host_price, item.getPrice());
        helper.setText(R.id.tv_host_address, item.getAddress());
        ImageLoader.display(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_host_avatar), R.drawable.default_head);
        helper.addOnClickListener(R.id.rl_host_item);
    }
}
