/*
 * Shows hosts as a two-column grid under a custom title bar, with pull-to-refresh and load-more.
 * The members list, title, loadPage and loading helpers come from HostListFragment2, and this
 * class wires its views to them. initData calls loadPage(0) and shows the loading view,
 * onHostsLoaded refreshes the grid, and onLoadFinished ends the indicator that matches the number
 * given to loadPage.
 */
package com.valrino.live.module.videochat.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.extra.lib.EasyRefreshLayout;
import com.valrino.live.R;
import com.valrino.live.module.videochat.adapter.HostDetailAdapter;
import com.valrino.live.utils.common.ToastUtil;

public class HostListFragment extends HostListFragment2 {

    @Bind(R.id.rv_vc_list)
    RecyclerView mListView;
    @Bind(R.id.layout_refresh)
    EasyRefreshLayout mLayoutRefresh;

    private HostDetailAdapter adapter;

    /**
     * The type goes only into the arguments bundle under "extra_host_type"; this class never reads
     * it back.
     */
    public static HostListFragment newInstance(int type) {
        HostListFragment fragment = new HostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_host_type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_fragment_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        setTitleBarBackground(R.color.vc_default_bg)
                .setCenterTitle(title, R.color.black)
                .setRightIcon(R.drawable.vc_list_select)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show("选择了右边菜单");
                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popFragment();
                    }
                });

        adapter = new HostDetailAdapter(members);
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mListView.setAdapter(adapter);
        mListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built over this same members list, so the position indexes the
                // clicked host; any child click opens PreChatFragment for it.
                showFragment(PreChatFragment.newInstance(members.get(position)));
            }
        });

        // onLoadMore loads more as type 2, and onRefreshing refreshes as type 1. These type numbers
        // must match onLoadFinished.
        mLayoutRefresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loadPage(2);
            }

            @Override
            public void onRefreshing() {
                loadPage(1);
            }
        });
        mLayoutRefresh.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        super.initData();
        loadPage(0);
        // Shown with false as its argument; the type 0 branch of onLoadFinished hides it again.
        showLoading(false);
    }

    @Override
    protected void onHostsLoaded() {
        // The adapter holds members by reference, so a notify is enough to show what was loaded
        // into it.
        adapter.notifyDataSetChanged();
    }

    /**
     * 0：首次加载，1：刷新，2：加载更多
     */
    @Override
    protected void onLoadFinished(int type) {
        // A type other than 0, 1 or 2 ends no indicator.
        if (type == 0) {
            hideLoading();
        } else if (type == 1) {
            mLayoutRefresh.refreshComplete();
        } else if (type == 2) {
            mLayoutRefresh.loadMoreComplete();
        }
    }
}
