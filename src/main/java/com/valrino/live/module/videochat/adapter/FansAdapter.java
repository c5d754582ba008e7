/*
 * Binds fans/following rows from MemberEntity: nickname, signature, avatar and a follow button.
 * The button's label and selected state reflect the follow flag, and taps on it go to the
 * adapter's child-click listener.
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
 * 粉丝/关注列表，点击关注按钮切换关注
 */
public class FansAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    public FansAdapter(List<MemberEntity> data) {
        super(R.layout.vc_item_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        // Only the exact string "1" counts as followed. Null or any other value shows "+关注".
        boolean followed = "1".equals(item.getIsFollow());
        helper.setText(R.id.tv_nickname, item.getNickName());
        helper.setText(R.id.tv_signature, item.getSignature());
        helper.setText(R.id.tv_follow, followed ? "已关注" : "+关注");
        // The selected state lets a state-list background style the followed case differently.
        helper.getView(R.id.tv_follow).setSelected(followed);
        ImageLoader.display(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.default_head);
        helper.addOnClickListener(R.id.tv_follow);
    }
}
