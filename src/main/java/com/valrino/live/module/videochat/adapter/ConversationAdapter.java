/*
 * Binds one conversation row per BaseConversation: name, last-message summary and avatar. It also
 * sets an unread badge whose text is the count and which is visible only when the count is above
 * zero.
 */
package com.valrino.live.module.videochat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.module.videochat.model.BaseConversation;
import com.valrino.live.utils.common.ImageLoader;

import java.util.List;

/**
 * 会话列表
 */
public class ConversationAdapter extends BaseQuickAdapter<BaseConversation, BaseViewHolder> {

    public ConversationAdapter(List<BaseConversation> data) {
        super(R.layout.vc_item_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseConversation item) {
        // Read once so that the badge text and its visibility use the same value.
        long unread = item.getUnreadNum();
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_last_msg, item.getLastMessageSummary());
        helper.setText(R.id.tv_unread, String.valueOf(unread));
        // INVISIBLE, rather than GONE, keeps the badge's space, so the row layout does not shift
        // when the count drops to 0.
        helper.getView(R.id.tv_unread).setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.display(helper.itemView.getContext(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.default_head);
    }
}
