/**
 * Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (the library is not served by any
 * registry): a SimpleClickListener whose row taps go to onSimpleItemClick; child taps do nothing
 * unless onItemChildClick is overridden.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
