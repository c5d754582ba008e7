/*
 * Follow and fan list rows showing the nickname, the signature, a follow button and an avatar
 * loaded by Glide. Taps on the follow area go to the adapter's item-child click listener.
 */
package com.valrino.live.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.RelationInfo;

import java.util.List;

/**
 * 关注 粉丝 列表
 */
public class RelationAdapter extends BaseQuickAdapter<RelationInfo, BaseViewHolder> {

    public RelationAdapter(List<RelationInfo> data) {
        super(R.layout.item_relation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationInfo item) {
        // Only an isfollow value of exactly 1 shows the cease-follow text; 0 and every other value
        // show the follow text.
        helper.setText(R.id.tv_fans_name, item.getNickname())
                .setText(R.id.tv_fans_sign, item.getSignature())
                // 1 已关注
                .setText(R.id.tv_fans_follow, helper.itemView.getContext().getString(item.getIsfollow() == 1 ? R.string.general_cease_follow : R.string.general_follow))
                .addOnClickListener(R.id.rl_fans_follow);
        // The context comes from the row's own view; the default head shows while loading and on
        // failure.
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatarUrl())
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into((ImageView) helper.getView(R.id.iv_fans_head));
    }
}
