/*
 * Shows the newest live streams in a two-column grid backed by the inherited liveList and loaded
 * through loadLiveList. initViews creates the adapter, opens a stream on a whole-item tap, and
 * hooks the spring view so pull-down calls mode 1 and load-more calls mode 2. It then issues the
 * first load with mode 0. notifyListChanged and onLoadFinished are the base-class hooks that
 * redraw the grid and end the spring animations.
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
 * 最新直播
 */
public class NewLiveListFragment extends AbstractLiveListFragment {

    @Bind(R.id.rv_live_list)
    RecyclerView mLiveListRecyclerView;
    @Bind(R.id.spingView)
    SpringView mSpingView;
    /**
     * Created in initViews; notifyListChanged needs it to exist.
     */
    private LiveAdapter adapter;

    public static NewLiveListFragment newInstance() {
        return new NewLiveListFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list_new;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // The adapter shares the base class's liveList, so loads become visible through
        // notifyListChanged.
        adapter = new LiveAdapter(liveList);
        mLiveListRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mLiveListRecyclerView.setAdapter(adapter);
        mLiveListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes liveList directly when entering the stream.
                enterLive(position);
            }
        });
        mSpingView.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                loadLiveList(1);
            }

            @Override
            public void onLoadMore() {
                loadLiveList(2);
            }
        });
        mSpingView.setHeader(new SpringHeader(getActivity()));
        mSpingView.setFooter(new SpringFooter(getActivity()));


        // The initial load uses mode 0 and is placed after the listener, header and footer are
        // set.
        loadLiveList(0);
    }

    @Override
    protected void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadFinished() {
        // Ends whichever of refresh or load-more is running.
        mSpingView.finishRefreshAndLoad();
    }
}
