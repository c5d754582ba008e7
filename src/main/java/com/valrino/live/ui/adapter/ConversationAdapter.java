/*
 * Conversation rows showing the other party's name and a summary of the last message. The adapter
 * keeps the caller's list object itself, so the caller edits that list and then notifies the
 * adapter.
 */
package com.valrino.live.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.valrino.live.R;
import com.valrino.live.suixinbo.model.ConversationBase;

import java.util.List;

/**
 * 会话列表：对方和最后一条消息
 */
public class ConversationAdapter extends BGARecyclerViewAdapter<ConversationBase> {

    public ConversationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.vc_item_conversation);
    }

    /** 直接使用传入的列表（空列表也一样），之后对它的修改 notify 后即可显示 */
    @Override
    public void setData(List<ConversationBase> data) {
        mData = data;
        notifyDataSetChangedWrapper();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ConversationBase model) {
        // Both texts are read from the model on every bind; nothing is cached per row.
        helper.setText(R.id.tv_name, model.getName())
                .setText(R.id.tv_last_msg, model.getLastMessageSummary());
    }
}
