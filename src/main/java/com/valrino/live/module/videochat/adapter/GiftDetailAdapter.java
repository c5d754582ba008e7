/*
 * Binds each MemberEntity in the received-gifts list to a row showing the sender's nickname, the
 * ticket value and the avatar. The avatar falls back to default_head.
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
 * 收到的礼物（送礼人及礼物价值）
 */
public class GiftDetailAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    public GiftDetailAdapter(List<MemberEntity> data) {
        super(R.layout.vc_item_gift_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        helper.setText(R.id.tv_ticket, item.getTicket());
        // Images load with the item view's own context, so the adapter holds no Context of its
        // own.
        ImageLoader.display(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.default_head);
    }
}
