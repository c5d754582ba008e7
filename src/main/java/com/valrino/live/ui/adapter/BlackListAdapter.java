/*
 * Blacklist rows that scroll horizontally: the content area is stretched to the list's width, so
 * the delete button sits off screen until the row is scrolled. Both binding and closeOpenedItems
 * reset the scroll to 0. Taps on the delete area arrive through the item-child click listener.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.valrino.live.R;
import com.valrino.live.model.BlackInfo;

import java.util.List;

/**
 * 黑名单：每行左滑露出"删除"(rl_delete_item)
 */
public class BlackListAdapter extends BGARecyclerViewAdapter<BlackInfo> {

    public BlackListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_black_list);
    }

    /**
     * 与调用方共用同一个列表(调用方改完列表再 notifyDataSetChanged)；BGA 对空列表只会清空自己的列表
     */
    @Override
    public void setData(List<BlackInfo> data) {
        mData = data;
        notifyDataSetChangedWrapper();
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Registers the delete area so its taps reach the adapter's item-child click listener.
        helper.setItemChildClickListener(R.id.rl_delete_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BlackInfo model) {
        // 行本身是横向滚动的，内容区占满列表宽度，删除按钮在屏幕外
        helper.getView(R.id.rl_black_content).getLayoutParams().width = mRecyclerView.getWidth();
        // A recycled row may still be scrolled open from an earlier item, so each bind snaps it
        // back to the start.
        helper.getConvertView().scrollTo(0, 0);
        helper.setText(R.id.tv_black_name, model.getNickName());
    }

    /**
     * 收起所有滑开的行
     */
    public void closeOpenedItems() {
        // Only visible rows are children here; off-screen rows are reset when they are next bound.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).scrollTo(0, 0);
        }
    }
}
