/*
 * Grid cells for newly joined anchors, each showing the anchor's nickname.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.AnchorInfo;

import java.util.List;

/**
 * 新晋主播的格子：显示主播昵称
 */
public class NewAddressAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    public NewAddressAdapter(Context context, List<AnchorInfo> data) {
        super(R.layout.new_address_item, data);
        // The passed context is stored in the base class's mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorInfo item) {
        holder.setText(R.id.tv_nickname, item.getNickName());
    }
}
