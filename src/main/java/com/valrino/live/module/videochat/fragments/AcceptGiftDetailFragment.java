/*
 * Shows the received gifts as a vertical list with dividers. initViews builds the adapter over the
 * members list, then initData builds one list request and fetches ticket history through the
 * wallet service. A non-empty result replaces the list and is handed to the adapter.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;
import com.valrino.live.module.videochat.adapter.GiftDetailAdapter;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 收到的礼物
 */

public class AcceptGiftDetailFragment extends BaseTitleFragment {
    @Bind(R.id.rv_accept_gift)
    RecyclerView mGiftRecyclerView;

    /**
     * Starts empty so the adapter can be created before any data arrives; a successful load
     * replaces it rather than appending to it.
     */
    private List<MemberEntity> members = new ArrayList<>();
    private GiftDetailAdapter adapter;
    protected BaseLiveListReq listRequest;
    /**
     * Only read when initData builds the request, and nothing here advances it, so the fragment
     * loads a single page.
     */
    protected int page = 1;

    public static AcceptGiftDetailFragment newInstance() {
        AcceptGiftDetailFragment fragment = new AcceptGiftDetailFragment();
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_frg_accetp_gift;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.title_vc_accept_gift);

        adapter = new GiftDetailAdapter(members);
        mGiftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGiftRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getActivity().getResources().getColor(R.color.vc_list_divider))
                .sizeResId(R.dimen.currency_one)
                .build());
        mGiftRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Page and page size are sent as strings: with page 1 this asks for page "1" with "20"
        // entries.
        listRequest = new BaseLiveListReq(page+"","20",new LiveListCondition(1));
        requestMembers();
    }

    private void requestMembers() {
        // The subscription is handed to the base fragment's addSubscription rather than kept in
        // this class.
        addSubscription(
                ServiceProvider.getInstance().getWalletService()
                        .getTicketHistory(listRequest)
                        .compose(RxTransformers.unwrapResult())
                        .subscribe(new RxSubscriber<List<MemberEntity>>() {
                            @Override
                            protected void onSuccess(List<MemberEntity> list) {
                                // A null or empty result leaves the current list and adapter
                                // untouched.
                                if (list != null && list.size() > 0) {
                                    members = list;
                                    adapter.setNewData(members);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            protected void onError2(String errorMsg) {

                            }
                        }));
    }
}
