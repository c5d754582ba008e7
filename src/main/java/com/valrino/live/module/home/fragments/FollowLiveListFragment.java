/*
 * Shows the followed-rooms feed as a list with pull-to-refresh and load-more, using the base
 * class's getMyFeeds loader and its shared liveList. A tap on a row's follow area toggles the
 * follow state through RelationPresenter, which reports back through the IntPairCallback methods.
 * A tap on the cover goes to the base class's room entry. The base class's hooks are answered by
 * refreshing the adapter and stopping the spring view.
 */
package com.valrino.live.module.home.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.home.anchor.LiveListAdapter;
import com.valrino.live.module.home.base.AbstractLiveListFragment;
import com.valrino.live.presenter.RelationPresenter;
import com.valrino.live.callback2.IntPairCallback;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.EmptyViews;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class FollowLiveListFragment extends AbstractLiveListFragment implements IntPairCallback {

    @Bind(R.id.rv_live_list)
    RecyclerView mLiveListRecyclerView;
    @Bind(R.id.spingView)
    SpringView mSpingView;
    private LiveListAdapter adapter;
    private RelationPresenter presenter;

    public static FollowLiveListFragment newInstance() {
        return new FollowLiveListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list_follow;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        presenter = new RelationPresenter(this);
        // The adapter is built over the base class's liveList, so the loaders' clear and add calls
        // take effect once notifyListChanged runs.
        adapter = new LiveListAdapter(liveList);
        mLiveListRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getActivity().getResources().getColor(R.color.me_bg_color)).sizeResId(R.dimen.currency_twenty).build());
        mLiveListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLiveListRecyclerView.setAdapter(adapter);
        // Only child-view clicks do anything, and plain item clicks are ignored. position indexes
        // liveList, the list the adapter was built on.
        mLiveListRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                super.onItemChildClick(baseQuickAdapter, view, position);
                LiveEntity liveEntity = liveList.get(position);
                switch (view.getId()) {
                    case R.id.rl_anchor_follow:
                        // A row owned by the current user, matched by Tencent uid, shows a toast
                        // instead of sending a follow request.
                        if (liveEntity.getTencentUid().equals(UserModel.getInstance().getTencentUid())) {
                            ToastUtil.show("不能关注自己");
                        } else {
                            if (liveEntity.getFollow() == 0) {//未关注
                                // The row position is passed along so the result callback can
                                // update the same row.
                                presenter.followWithResult(position, liveEntity.getMid());
                            } else {
                                presenter.unfollowWithResult(position, liveEntity.getMid());
                            }
                        }
                        break;
                    case R.id.iv_anchor_cover:
                        enterLive(position);
                        break;
                }
            }
        });
        // The adapter shows this view while the list has no rows. Its click listener does nothing.
        View view1 = EmptyViews.createEmptyView(getActivity());
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        adapter.setEmptyView(view1);
        mSpingView.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                // Refresh uses mode 1 and load-more uses mode 2. The first load below uses mode 0,
                // which also starts from page 1.
                loadLiveListSimple(1);

            }

            @Override
            public void onLoadMore() {
                loadLiveListSimple(2);

            }
        });
        mSpingView.setHeader(new SpringHeader(getActivity()));
        mSpingView.setFooter(new SpringFooter(getActivity()));

        loadLiveListSimple(0);
    }

    @Override
    public void onIndexChanged(int position, int code) {
        // A code of 0 marks the row as followed and redraws only that row. Any other code changes
        // nothing.
        if (code == 0) {
            liveList.get(position).setFollow(1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCountChanged(int position, int code) {
        // Mirror of onIndexChanged: a code of 0 marks the row as not followed.
        if (code == 0) {
            liveList.get(position).setFollow(0);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadFinished() {
        // Ends both the refresh header and the load-more footer, because the base class calls this
        // after either kind of load.
        mSpingView.finishRefreshAndLoad();
    }
}
