/*
 * Builds a home screen of four horizontal host strips: recommended, hot, near and new. initViews
 * gives each RecyclerView a HostAdapter over its own list and makes a tapped item open the
 * pre-chat page. initData then builds the shared request and starts the four loads. Each load
 * swaps in a new list when the server returns a non-empty one. The loads call the adapters made in
 * initViews, so initViews must run first, and each list field must stay the same list its adapter
 * shows because the item listeners index into it. The "more" labels open a full host list screen.
 */
package com.valrino.live.module.videochat.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;
import com.valrino.live.model.entity.req.NearListReq;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.videochat.adapter.HostAdapter;
import com.valrino.live.module.videochat.activies.HostListActivity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;

import java.util.ArrayList;
import java.util.List;

public class VCHomeFragmentV2 extends BaseTitleFragment {

    @Bind(R.id.rv_home_recommend)
    RecyclerView mRecommendView;
    @Bind(R.id.rv_home_hot)
    RecyclerView mHotView;
    @Bind(R.id.rv_home_near)
    RecyclerView mNearView;
    @Bind(R.id.rv_home_new)
    RecyclerView mNewView;

    /**
     * Each adapter is built over the matching list below. A successful load replaces the list
     * field and the adapter's data together.
     */
    private HostAdapter recommendAdapter;
    private HostAdapter hotAdapter;
    private HostAdapter nearAdapter;
    private HostAdapter newAdapter;

    /**
     * Page request shared by the recommend, hot and new loads; the near load builds its own
     * NearListReq instead.
     */
    private BaseLiveListReq listReq;

    private List<MemberEntity> recommendList = new ArrayList<>();
    private List<MemberEntity> hotList = new ArrayList<>();
    private List<MemberEntity> nearList = new ArrayList<>();
    private List<MemberEntity> newList = new ArrayList<>();

    /**
     * Nothing in this class changes it, so every request asks for page "1".
     */
    private int pageNo = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_frg_home_v2;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBarBackground(R.color.vc_default_bg)
                .setCenterTitleIcon(R.drawable.vc_title_bar_center)
                .hideLeftIcon()
                .setRightIcon(R.drawable.vc_ic_search)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIHelper.showSearchPage(getActivity());
                    }
                });
        recommendAdapter = new HostAdapter(recommendList);
        // HORIZONTAL with reverseLayout false lays the items out as a left-to-right strip. The
        // other three lists use the same setup.
        mRecommendView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecommendView.setAdapter(recommendAdapter);

        hotAdapter = new HostAdapter(hotList);
        mHotView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHotView.setAdapter(hotAdapter);

        nearAdapter = new HostAdapter(nearList);
        mNearView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mNearView.setAdapter(nearAdapter);

        newAdapter = new HostAdapter(newList);
        mNewView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mNewView.setAdapter(newAdapter);

        // Only the onItemChildClick(...) callback acts. It maps the clicked position back into recommendList,
        // which is valid only while the field and the adapter's data are the same list.
        mRecommendView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                MemberEntity host = recommendList.get(position);
                UIHelper.showPreChatPage(getActivity(), host);
            }
        });

        // Same pattern as the recommend strip: only child clicks act, and the position indexes
        // hotList.
        mHotView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                MemberEntity host = hotList.get(position);
                UIHelper.showPreChatPage(getActivity(), host);
            }
        });

        mNearView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                MemberEntity host = nearList.get(position);
                UIHelper.showPreChatPage(getActivity(), host);
            }
        });

        mNewView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                MemberEntity host = newList.get(position);
                UIHelper.showPreChatPage(getActivity(), host);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // pageNo 1 and a page size of 20 become the strings "1" and "20". This single request
        // object is reused by three of the four loads.
        listReq = new BaseLiveListReq("" + pageNo, "20", new LiveListCondition(1));
        // The four loads run independently and may finish in any order. Each callback touches only
        // its own list and adapter.
        loadRecommendList();
        loadHotList();
        loadNearList();
        loadNewList();
    }


    /**
     * The recommend, hot, near and new links open the host list with the codes 1 to 4.
     */
    @OnClick({R.id.tv_home_recommend_more,
            R.id.tv_home_hot_more,
            R.id.tv_home_near_more,
            R.id.tv_home_new_more})
    public void onClick(View v) {
        // An id outside the four cases matches no branch, so nothing starts.
        switch (v.getId()) {
            case R.id.tv_home_recommend_more:
                getActivity().startActivity(HostListActivity.newIntent(getActivity(), 1));
                break;
            case R.id.tv_home_hot_more:
                getActivity().startActivity(HostListActivity.newIntent(getActivity(), 2));
                break;
            case R.id.tv_home_near_more:
                getActivity().startActivity(HostListActivity.newIntent(getActivity(), 3));
                break;
            case R.id.tv_home_new_more:
                getActivity().startActivity(HostListActivity.newIntent(getActivity(), 4));
                break;
        }
    }


    private void loadRecommendList() {
        // Fetched with the shared listReq. The response goes through unwrapResult before onSuccess
        // sees the list, and addSubscription hands the subscription to the base fragment.
        addSubscription(ServiceProvider.getInstance().getWalletService().getRecommendedHosts(listReq)
                .compose(RxTransformers.<List<MemberEntity>>unwrapResult())
                .subscribe(new RxSubscriber<List<MemberEntity>>() {
                    @Override
                    protected void onSuccess(List<MemberEntity> datas) {
                        // A null or empty result keeps the current list, so a strip that already
                        // shows hosts is not cleared, and on the first load it stays empty.
                        if (datas != null && datas.size() > 0) {
                            // The field is swapped before setNewData so the lookup in
                            // onItemChildClick reads the list this adapter now shows. For example,
                            // a tap at position 2 gets datas.get(2).
                            recommendList = datas;
                            recommendAdapter.setNewData(recommendList);
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }

                    // Failures are ignored, and the strip keeps what it showed before.
                    @Override
                    protected void onError2(String msg) {

                    }
                }));
    }

    private void loadHotList() {
        addSubscription(ServiceProvider.getInstance().getWalletService().getHotHosts(listReq)
                .compose(RxTransformers.<List<MemberEntity>>unwrapResult())
                .subscribe(new RxSubscriber<List<MemberEntity>>() {

                    @Override
                    protected void onSuccess(List<MemberEntity> list) {
                        // Same non-empty check as the recommend load. hotList is swapped before
                        // the adapter is updated, so taps on hot items index the list that is
                        // shown.
                        if (list != null && list.size() > 0) {
                            hotList = list;
                            hotAdapter.setNewData(hotList);
                            hotAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError2(String msg) {

                    }
                }));
    }

    private void loadNearList() {
        // Unlike the other loads, near hosts use a NearListReq with the same page "1", size "20"
        // and condition, plus two empty strings.
        NearListReq req = new NearListReq("" + pageNo, "20", new LiveListCondition(1), "", "");
        addSubscription(ServiceProvider.getInstance().getWalletService().getNearHosts(req)
                .compose(RxTransformers.<List<MemberEntity>>unwrapResult())
                .subscribe(new RxSubscriber<List<MemberEntity>>() {
                    @Override
                    protected void onSuccess(List<MemberEntity> list) {
                        if (list != null && list.size() > 0) {
                            nearList = list;
                            nearAdapter.setNewData(nearList);
                            nearAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError2(String s) {

                    }
                }));
    }

    private void loadNewList() {
        // Uses the shared listReq, like the recommend and hot loads.
        addSubscription(ServiceProvider.getInstance().getWalletService().getNewHosts(listReq)
                .compose(RxTransformers.<List<MemberEntity>>unwrapResult())
                .subscribe(new RxSubscriber<List<MemberEntity>>() {

                    @Override
                    protected void onSuccess(List<MemberEntity> list) {
                        if (list != null && list.size() > 0) {
                            newList = list;
                            newAdapter.setNewData(newList);
                            newAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError2(String msg) {

                    }
                }));
    }
}
