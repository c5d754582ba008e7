/*
 * Binds each red-packet result to a row: the nickname, the grabbed coin count as text, and an
 * avatar loaded by Glide.
 */
package com.valrino.live.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.BonusResultInfo;
import com.valrino.live.suixinbo.utils.CircleTransformation;

import java.util.ArrayList;

/**
 * 红包领取结果：头像、昵称、抢到的金币
 */
public class BonusResultAdapter extends BaseQuickAdapter<BonusResultInfo, BaseViewHolder> {

    public BonusResultAdapter(ArrayList<BonusResultInfo> data) {
        super(R.layout.item_bonus_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusResultInfo item) {
        helper.setText(R.id.tv_bonus_result_name, item.getNickName())
                .setText(R.id.tv_bonus_result_coin, String.valueOf(item.getBonusCoin()));
        // The default head image shows while the avatar loads and when the load fails; the loaded
        // image is passed through CircleTransformation before it is shown.
        ImageView avatar = helper.getView(R.id.iv_bonus_result_avatar);
        Glide.with(mContext).load(item.getAvatar())
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(new CircleTransformation(mContext))
                .into(avatar);
    }
}
