/*
 * Shows the blacklist in a swipeable list loaded ten entries per page and lets a row be removed.
 * initViews wires the refresh layout, adapter and drag listener, then loads page 1. Refresh,
 * load-more and a successful removal all call loadBlackList again, and its delayed callbacks reach
 * showBlackList or finishLoading. A type code travels along this path: 0 for the first load, 1 for
 * refresh, and 2 for load-more and for the reload after removal. pageIndex, noMoreData and
 * blackList are the state these steps share.
 */
package com.valrino.live.module.setting.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.model.BlackInfo;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.ui.adapter.BlackListAdapter;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Blacklist screen with pull-to-refresh, load-more and a per-row delete action reached through the
 * item-child click callback onItemChildClick.
 */
public class BlackFragment extends BaseTitleFragment implements BGAOnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.rv_black_list)
    RecyclerView rvBlackList;
    @Bind(R.id.ll_black_no)
    LinearLayout llBlackNo;
    @Bind(R.id.rl_black_recyclerview)
    BGARefreshLayout rlBlackRecyclerview;
    /**
     * Handed to the adapter once and never reassigned; showBlackList clears and appends to it in
     * place, then calls notifyDataSetChanged.
     */
    private List<BlackInfo> blackList = new ArrayList<>();
    private BlackListAdapter adapter;
    /**
     * Zero-based index of the last page asked for; raised by each load-more and lowered by one in
     * finishLoading when a load-more returns nothing or fails.
     */
    private int pageIndex = 0;
    /**
     * Read only in onBGARefreshLayoutBeginLoadingMore; a pull-to-refresh resets pageIndex but
     * leaves this flag set.
     */
    private boolean noMoreData = false;

    public static BlackFragment newInstance() {
        return new BlackFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_black;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.set_blacklist, R.color.me_btn_color);

        rlBlackRecyclerview.setDelegate(this);
        rlBlackRecyclerview.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        adapter = new BlackListAdapter(rvBlackList, getActivity());
        adapter.setOnItemChildClickListener(this);
        // Starting a drag closes any row that was swiped open.
        rvBlackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == state) {
                    adapter.closeOpenedItems();
                }
            }
        });
        rvBlackList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBlackList.setAdapter(adapter);
        adapter.setData(blackList);
        // Type 0 makes finishLoading do nothing, since no refresh or load-more indicator was
        // started for this load.
        loadBlackList(0, "1");
    }

    /**
     * Type 1 ends refreshing and type 2 ends load-more. For type 2, a dateCount of 0 undoes the
     * pageIndex++ of a load-more, so a failed request for page 3 moves pageIndex from 2 back to 1
     * and the next load-more asks for page 3 again. The -1 passed by showBlackList leaves
     * pageIndex unchanged.
     */
    private void finishLoading(int type, int dateCount) {
        switch (type) {
            case 1:
                rlBlackRecyclerview.endRefreshing();
                break;
            case 2:
                if (dateCount == 0) {
                    pageIndex--;
                }
                rlBlackRecyclerview.endLoadingMore();
                break;
        }
    }

    /**
     * Replaces the whole list with the first page and appends later pages fetched by load-more.
     */
    public void showBlackList(int type, ArrayList<BlackInfo> modelList) {
        hideLoading();
        // Only a load-more past page 1 appends; the first load, a refresh and the removal reload
        // (type 2 with pageIndex 0) all start from an empty list.
        if (type != 2 || pageIndex == 0) {
            blackList.clear();
        }
        // An empty result sets noMoreData, which blocks every later load-more until a new fragment
        // is made, and shows the empty placeholder when the list is empty.
        if (modelList.size() == 0) {
            noMoreData = true;
            adapter.notifyDataSetChanged();
            finishLoading(type, -1);
            // An empty later page keeps the rows already shown and hides the placeholder.
            llBlackNo.setVisibility(blackList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            if (modelList != null) {
                for (BlackInfo bl : modelList) {
                    blackList.add(bl);
                }
                Logger.d("黑名单数量：" + modelList.size());
                finishLoading(type, modelList.size());
                adapter.notifyDataSetChanged();
            } else {
                finishLoading(type, -1);
            }
            llBlackNo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        switch (itemView.getId()) {
            case R.id.rl_delete_item:
                adapter.closeOpenedItems();
                // The row stays on screen until removeBlack succeeds and the list is reloaded.
                removeBlack(blackList.get(position).getMid());
                break;

            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 0;
        loadBlackList(1, "1");

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false sends no request and leaves pageIndex as it is.
        if (noMoreData) {
            return false;
        } else {
            pageIndex++;
            // pageIndex is zero-based and the API page is one-based, so after the increment a
            // pageIndex of 1 requests page "2".
            loadBlackList(2, String.valueOf(pageIndex + 1));
            return true;
        }

    }


    /**
     * Requests the given page with a size of 10 and shows the loading view, which the delayed
     * success or error callback hides; type is only carried through to those callbacks.
     */
    private void loadBlackList(final int type, String page) {
        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
        addSubscription(ServiceFactory.getInstance().getPayApi().getBlacklist(page, 10)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<BlackInfo>>() {
                    @Override
                    protected void onSuccess(final ArrayList<BlackInfo> models) {
                        // results and errors are shown after a 2 s delay
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBlackList(type, models);
                            }
                        }, 2000);
                    }

                    @Override
                    protected void onError2(final String error) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                // Passing 0 steps pageIndex back after a failed load-more; a
                                // failed refresh only ends its indicator and keeps the old rows.
                                finishLoading(type, 0);
                                ToastUtil.show(error);
                            }
                        }, 2000);

                    }
                }));
    }

    /**
     * Success reloads page 1 as type 2 with pageIndex 0, so showBlackList clears the list first
     * and finishLoading ends the load-more state; a failure only shows the error.
     */
    public void removeBlack(String memberId) {
        addSubscription(ServiceFactory.getInstance().getPayApi().removeFromBlacklist(memberId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult s) {
                        pageIndex = 0;
                        loadBlackList(2, "1");
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }
}
