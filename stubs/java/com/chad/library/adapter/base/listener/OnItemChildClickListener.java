/**
 * Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (the library is not served
 * by any registry): a SimpleClickListener whose child-view taps go to onSimpleItemChildClick; row
 * taps do nothing unless onItemClick is overridden.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
