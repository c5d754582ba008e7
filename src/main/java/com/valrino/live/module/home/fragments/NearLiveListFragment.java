/*
 * Shows nearby live streams in a two-column grid backed by the inherited liveList and loaded
 * through loadLiveListFiltered. initViews builds the adapter, wires whole-item taps to enterLive,
 * attaches the pull-to-refresh listener with modes 1 (refresh) and 2 (load more), and then starts
 * the first load with mode 0. The base-class hooks redraw the grid and stop the spring animations.
 */
package com.valrino.live.module.home.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valrino.live.R;
import com.valrino.live.module.home.anchor.LiveAdapter;
import com.valrino.live.module.home.base.AbstractLiveListFragment;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;

/**
 * 同城直播
 */

public class NearLiveListFragment extends AbstractLiveListFragment {

    @Bind(R.id.rv_address_list)
    RecyclerView rvAddressList;
    /**
     * Set in initViews; notifyListChanged depends on it.
     */
    private LiveAdapter adapter;
    @Bind(R.id.sv_city_list)
    SpringView mSpingView;

    public static NearLiveListFragment newInstance() {
        return new NearLiveListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_near;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);

        adapter = new LiveAdapter(liveList);
        // A span count of 2 places consecutive liveList entries side by side, so entry 0 is
        // top-left and entry 1 is top-right.
        rvAddressList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvAddressList.setAdapter(adapter);
        rvAddressList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere on a cell opens that stream; the hot list, by contrast, only
                // opens a stream from its cover image.
                enterLive(position);
            }
        });
        mSpingView.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                loadLiveListFiltered(1);
            }

            @Override
            public void onLoadMore() {
                loadLiveListFiltered(2);
            }
        });
        mSpingView.setHeader(new SpringHeader(getActivity()));
        mSpingView.setFooter(new SpringFooter(getActivity()));

        // The first load comes after the spring view is configured, so onLoadFinished can stop it.
        loadLiveListFiltered(0);
    }


    @Override
    protected void notifyListChanged() {

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadFinished() {
        // Clears both refresh and load-more states on the spring view.
        mSpingView.finishRefreshAndLoad();
    }
}
