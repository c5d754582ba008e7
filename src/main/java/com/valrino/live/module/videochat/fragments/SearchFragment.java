/*
 * Search screen for hosts. Each edit to the search box sends a nickname search, and its results
 * replace the list shown in a RecyclerView. A tap on a row's child view follows or unfollows that
 * host. The hosts field is shared by the adapter, the tap handler and the follow callbacks, and
 * each non-empty search result replaces it. A cancel view pops the fragment.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.HostEntity;
import com.valrino.live.module.videochat.adapter.SearchAdapter;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseLoadingFragment {
    @Bind(R.id.et_search)
    EditText mEditSearch;
    @Bind(R.id.rv_search)
    RecyclerView mSearchView;

    private SearchAdapter adapter;
    /**
     * Starts empty and is handed to the adapter. Later it is reassigned to each accepted search
     * result, which is also passed to the adapter with setNewData.
     */
    private List<HostEntity> hosts = new ArrayList<>();

    /**
     * Takes no arguments because the screen needs none.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vc_frg_search;
    }

    @Override
    protected void initViews(final View view) {
        super.initViews(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();
                // Clearing the box sends no search and leaves the previous results on screen.
                if (!TextUtils.isEmpty(word)) {
                    searchHosts(word);
                }
            }
        });
        // The adapter is built on the list that is still empty at this point; search results reach
        // it later through setNewData.
        adapter = new SearchAdapter(hosts);
        mSearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.vc_list_divider)).sizeResId(R.dimen.currency_one).build());
        mSearchView.setAdapter(adapter);
        // Only the row-level callback onItemChildClick acts; onSimpleItemChildClick is left empty, so it does nothing.
        mSearchView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
                // The row is read from hosts, the same list last given to the adapter, and its
                // current follow flag decides which request to send.
                HostEntity hostEntity = hosts.get(position);
                if (hostEntity.isFollow()) {
                    unfollow(position, hostEntity.getMid());
                } else {
                    follow(position, hostEntity.getMid());
                }
            }
        });
    }

    /**
     * Each keystroke starts a separate request with nothing cancelling earlier ones, so results
     * can arrive out of order; a response whose keyword no longer matches the search box is
     * ignored. The request always asks for the first 50 matches.
     */
    private void searchHosts(String word) {
        final String keyword = word;
        addSubscription(
                ServiceProvider.getInstance().getWalletService().searchHostsByNickname("1", "50", keyword)
                        .compose(RxTransformers.<ArrayList<HostEntity>>unwrapResult())
                        .subscribe(new RxSubscriber<ArrayList<HostEntity>>() {
                            @Override
                            protected void onSuccess(ArrayList<HostEntity> data) {
                                if (!keyword.equals(mEditSearch.getText().toString())) {
                                    return;
                                }
                                // An empty or null result leaves the previous hosts and rows on
                                // screen.
                                if (data != null && data.size() > 0) {
                                    hosts = data;
                                    adapter.setNewData(hosts);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            protected void onError2(String error) {
                            }
                        })
        );
    }

    /**
     * Sends a follow request for memberId. On success it marks the host entity that was at
     * position when tapped as followed and refreshes that row; on failure it hides the loading
     * state and shows the error text.
     */
    public void follow(final int position, String memberId) {
        // The follow request passes false to showLoading.
        showLoading(false);
        final HostEntity host = hosts.get(position);
        addSubscription(
                ServiceFactory.getInstance().getPayApi()
                        .followUser(memberId)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult data) {
                                hideLoading();
                                // the entity was captured at tap time; if a new search has replaced
                                // hosts since then, only a row still showing it is refreshed.
                                host.setFollow(1);
                                int index = hosts.indexOf(host);
                                if (index >= 0) {
                                    adapter.notifyItemChanged(index);
                                }
                            }

                            @Override
                            protected void onError2(String error) {
                                hideLoading();
                                // The host's follow flag is left unchanged, so the row keeps
                                // showing the earlier state.
                                ToastUtil.show(error);
                            }
                        })
        );
    }

    /**
     * Mirror of follow, except that it passes true to showLoading and sets the follow flag to 0 on
     * success.
     */
    public void unfollow(final int position, String memberId) {
        showLoading(true);
        // Captured at tap time so the success handler changes the entity that was tapped, even if
        // a search has replaced hosts while the request was pending.
        final HostEntity host = hosts.get(position);
        addSubscription(
                ServiceFactory.getInstance().getPayApi()
                        .unfollowUser(memberId)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult data) {
                                hideLoading();
                                host.setFollow(0);
                                // Looked up again because hosts may have been replaced; when the
                                // entity is no longer listed, no row is refreshed.
                                int index = hosts.indexOf(host);
                                if (index >= 0) {
                                    adapter.notifyItemChanged(index);
                                }
                            }

                            @Override
                            protected void onError2(String error) {
                                hideLoading();
                                ToastUtil.show(error);
                            }
                        })
        );
    }
}
