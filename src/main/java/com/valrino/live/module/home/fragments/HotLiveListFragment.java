/*
 * Shows the hot live streams as a single-column list with dividers, backed by the inherited
 * liveList and refreshed through the base loader loadLiveListBatch. initViews must run first: it
 * builds hotAdapter, registers the click and pull-to-refresh listeners, and starts the first load.
 * Tapping a cover enters that stream. Tapping the follow control sends a follow or unfollow
 * request, and only after the server succeeds does it flip that row's follow flag and redraw the
 * row. notifyListChanged and onLoadFinished are the base-class hooks that redraw the list and stop
 * the spring animations.
 */
package com.valrino.live.module.home.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valrino.live.R;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.home.anchor.HotLiveAdapter;
import com.valrino.live.module.home.base.AbstractLiveListFragment;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;

/**
 * 热门直播
 *
 */
public class HotLiveListFragment extends AbstractLiveListFragment {

    /**
     * Package-private rather than private so the view binder can assign it; null until bind and
     * after unbind.
     */
    @Bind(R.id.rv_hot_list)
    RecyclerView rvHotList;
    /**
     * Created in initViews; follow callbacks and notifyListChanged rely on it being set by then.
     */
    private HotLiveAdapter hotAdapter;
    @Bind(R.id.rl_hot_springview)
    SpringView mSpringview;

    /**
     * 获取Fragment实例
     *
     * @return fragment
     */
    public static HotLiveListFragment newInstance() {
        HotLiveListFragment hotLiveListFragment = new HotLiveListFragment();
        return hotLiveListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_live_hot;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // The adapter is given liveList itself, so any change the base loader makes to that list
        // appears after a notify call.
        hotAdapter = new HotLiveAdapter(liveList);
        // 添加分割线
        rvHotList.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).
                color(getActivity().getResources().getColor(R.color.me_bg_color))
                .sizeResId(R.dimen.currency_twenty)
                .build());
        rvHotList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHotList.setAdapter(hotAdapter);
        // Only child-view clicks do anything here; plain item clicks fall through to the library
        // defaults.
        rvHotList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // position is used directly as the index into liveList, the list the adapter
                // displays.
                LiveEntity item = liveList.get(position);
                switch (view.getId()) {
                    case R.id.iv_anchor_cover:
                        enterLive(position);
                        break;
                    case R.id.rl_anchor_follow:
                        // Following yourself is blocked: when the anchor's Tencent uid matches the
                        // logged-in user's, a toast is shown and break leaves the switch before
                        // any request.
                        if (item.getTencentUid().equals(UserModel.getInstance().getTencentUid())) {
                            ToastUtil.show("不能关注自己");
                            break;
                        }
                        // A follow value of 0 means not followed and triggers a follow; any other
                        // value, such as 1, triggers an unfollow.
                        if (item.getFollow() == 0) {
                            //follow
                            followAnchor(position, item.getMid());
                        } else {
                            // unfollow
                            unfollowAnchor(position, item.getMid());
                        }
                        break;
                }
            }
        });
        mSpringview.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                // Mode 1 is passed for pull-down refresh, 2 for load-more and 0 for the first
                // load; each is handled by the base loader.
                loadLiveListBatch(1);
            }

            @Override
            public void onLoadMore() {
                loadLiveListBatch(2);
            }
        });
        mSpringview.setHeader(new SpringHeader(getActivity()));
        mSpringview.setFooter(new SpringFooter(getActivity()));


        // The first load is issued only after the listener, header and footer are attached, so its
        // completion can stop the spring view.
        loadLiveListBatch(0);
    }

    /**
     * Runs the follow request with the shared scheduler transformer and registers it through
     * addSubscription. The row is changed only in onSuccess, so a failed request leaves the follow
     * state as shown and reports the server message in a toast.
     */
    public void followAnchor(final int position, String mid) {
        addSubscription(ServiceFactory.getInstance().getPayApi()
                .followUser(mid)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult o) {
                        // Marks the row as followed with the value 1, which the click handler
                        // reads as followed next time, then redraws only that row.
                        liveList.get(position).setFollow(1);
                        hotAdapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onError2(String message) {
                        ToastUtil.show(message);
                    }
                }));
    }

    /**
     * Mirror of followAnchor: on success the row's flag returns to 0, so the next tap on the
     * control follows again.
     */
    public void unfollowAnchor(final int position, String mid) {

        addSubscription(ServiceFactory.getInstance().getPayApi()
                .unfollowUser(mid)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult o) {
                        liveList.get(position).setFollow(0);
                        hotAdapter.notifyItemChanged(position);
                    }

                    @Override
                    protected void onError2(String message) {
                        ToastUtil.show(message);
                    }
                }));
    }


    @Override
    protected void notifyListChanged() {
        // Redraws every row, since a batch load can replace or append many items at once.
        hotAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadFinished() {
        // Stops both the header and the footer animation, whichever one started the load.
        mSpringview.finishRefreshAndLoad();
    }
}
