/*
 * Shows the user's call history as a paged list with pull-to-refresh and load-more. requestRecords
 * fetches the page held in page from the wallet service. On success the list is cleared when that
 * page is 1, page is advanced and the rows are appended, while an empty page rolls page back.
 * Refresh resets page to 1, load-more reuses the advanced value, and onStart requests again each
 * time the fragment starts.
 */
package com.valrino.live.module.videochat.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.module.videochat.adapter.CallRecordAdapter;
import com.valrino.live.module.videochat.model.CallRecordEntity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter2;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CallRecordFragment extends BaseTitleFragment {

    @Bind(R.id.rv_call_record)
    RecyclerView mListView;
    @Bind(R.id.sv_call_record)
    SpringView mSvCallRecord;

    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned.
     */
    private List<CallRecordEntity> records = new ArrayList<>();
    private CallRecordAdapter adapter;
    /**
     * Next page to request, starting at 1; after each success it points one past the page just
     * loaded.
     */
    private int page = 1;

    public static CallRecordFragment newInstance() {
        CallRecordFragment fragment = new CallRecordFragment();
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_frg_call_record;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.title_vc_call_record);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        requestRecords();
    }

    private void setupViews() {
        adapter = new CallRecordAdapter(records);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.vc_list_divider))
                .sizeResId(R.dimen.vc_list_divider_height)
                .build());
        mListView.setAdapter(adapter);
        mListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // Tapping the delete child view only shows a toast; no record is removed.
                    case R.id.rl_delete_item:
                        ToastUtil.show("删除");
                        break;
                }
            }
        });

        mSvCallRecord.setType(SpringView.Type.FOLLOW);
        mSvCallRecord.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear the old rows before appending the
                // new ones.
                page = 1;
                requestRecords();
            }

            @Override
            public void onLoadMore() {
                requestRecords();
            }
        });
        mSvCallRecord.setHeader(new SpringHeader(getActivity()));
        mSvCallRecord.setFooter(new SpringFooter2(getActivity()));

    }

    private void requestRecords() {
        addSubscription(
                ServiceProvider.getInstance().getWalletService()
                        .getChatHistory("" + page)
                        .compose(RxTransformers.unwrapResult())
                        .subscribe(new RxSubscriber<ArrayList<CallRecordEntity>>() {
                            @Override
                            protected void onSuccess(ArrayList<CallRecordEntity> list) {
                                // Notifying right after clearing keeps the adapter in step with
                                // the emptied list before new rows arrive.
                                if (page == 1) { records.clear(); adapter.notifyDataSetChanged(); }
                                page++;
                                appendRecords(list);
                                // Called on both success and error so the header or footer stops
                                // its animation however the request ends.
                                mSvCallRecord.finishRefreshAndLoad();
                            }

                            @Override
                            protected void onError2(String errorMsg) {
                                // page is left unchanged here, so the next load-more asks for the
                                // same page again.
                                ToastUtil.show(errorMsg);
                                mSvCallRecord.finishRefreshAndLoad();
                            }
                        })
        );
    }

    private void appendRecords(List<CallRecordEntity> list) {
        // Runs after page was advanced, so page is at least 2. Example: load-more requests page 3
        // and success sets page to 4; rows are appended, or with none page drops back to 3 so the
        // next load-more retries page 3.
        if (list.size() > 0 && page >= 2) {
            for (CallRecordEntity record : list) {
                records.add(record);
            }
            adapter.notifyDataSetChanged();
        } else if ((list.size() <= 0) && (page >= 2)) {
            page--;
            ToastUtil.show("没有更多数据了!");
        }
    }
}
