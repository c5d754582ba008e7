/*
 * Binds each live-room member to a row that only shows the member's avatar.
 */
package com.valrino.live.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.utils.common.AppUtil;

import java.util.List;

/**
 * 直播间成员头像列表
 */
public class MemberAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    public MemberAdapter(List<MemberEntity> data) {
        super(R.layout.item_live_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        ImageView avatar = helper.getView(R.id.iv_member_avatar);
        // The stored avatar value goes through AppUtil.toFullImageUrl before Glide loads it; the
        // default head shows while loading and on failure.
        Glide.with(mContext).load(AppUtil.toFullImageUrl(item.getAvatar()))
                .placeholder(R.drawable.default_head).error(R.drawable.default_head).into(avatar);
    }
}
