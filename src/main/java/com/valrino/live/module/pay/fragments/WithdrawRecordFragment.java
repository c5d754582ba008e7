/*
 * Lists withdrawal records in a paged list with pull-to-refresh and load-more, calling the order
 * API directly. loadRecords sends the page and size as strings to getCashHistory. It routes the
 * unwrapped result to onRecordsLoaded, or a failure to onLoadFailed, each with the state code the
 * call was made with: 0 for the first load, 1 for refresh and 2 for load-more. Both handlers keep
 * the page counter in step with the pages that actually loaded. Tapping a child view in a row
 * opens ProfitDetailFragment for that record.
 */
package com.valrino.live.module.pay.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.WithdrawRecordEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.adapter.WithdrawRecordAdapter;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends BaseTitleFragment {
    @Bind(R.id.rv_withdraw_record)
    RecyclerView mRvWithdrawRecord;
    @Bind(R.id.sv_withdraw_record)
    SpringView mSvWithdrawRecord;

    private WithdrawRecordAdapter adapter;
    /**
     * The adapter is built with this list, and updates clear and append to it in place without
     * ever assigning a new list.
     */
    private List<WithdrawRecordEntity> records = new ArrayList<> ();
    /**
     * Holds the last page requested by load-more. Refresh resets this value to 1.
     */
    private int page = 1;

    public static WithdrawRecordFragment newInstance(){
        return new WithdrawRecordFragment ();
    }

    @Override
    protected int getContentLayoutId() {
        // This screen uses the fragment_profit_record layout, so the binder's two ids must be
        // present there.
        return R.layout.fragment_profit_record;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews (rootView);
        setTitleBar (R.string.profit_record_title);
        adapter = new WithdrawRecordAdapter (records , getActivity ());
        mRvWithdrawRecord.addItemDecoration (new HorizontalDividerItemDecoration.Builder (getActivity ()).color (

                getActivity ().getResources ().getColor (R.color.me_bg_color)

        ).sizeResId ( R.dimen.currency_ten).build ());

        mRvWithdrawRecord.setLayoutManager (new LinearLayoutManager (getActivity ()));
        mRvWithdrawRecord.setAdapter (adapter);
        // Only child-view clicks open a record; a plain item click does nothing beyond the library
        // handler.
        mRvWithdrawRecord.addOnItemTouchListener (new com.chad.library.adapter.base.listener.OnItemClickListener () {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick (baseQuickAdapter, view, i);
            }
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick (baseQuickAdapter, view, i);
                // The row index i is read against this.records, the same list the adapter was
                // built with, and getReferenceid supplies the id that ProfitDetailFragment stores
                // in its arguments.
                showFragment (ProfitDetailFragment.newInstance (records.get (i).getReferenceid ()));
            }
        });
        mSvWithdrawRecord.setListener (new SpringView.SpringListener () {
            @Override
            public void onRefresh() {
                page = 1;
                loadRecords (1, "1","10");
            }

            @Override
            public void onLoadMore() {
                // String.valueOf(++page) bumps the counter before it is sent: from page 1 the
                // request is for page "2", and page stays 2 until a failure or a null result steps
                // it back.
                loadRecords (2, String.valueOf (++page),"10");
            }
        });
        //下拉刷新与上拉加载的头布局与脚布局
        mSvWithdrawRecord.setHeader (new SpringHeader (getActivity ()));
        mSvWithdrawRecord.setFooter (new SpringFooter (getActivity ()));
        // The initial load uses state 0, which clears the list but does not finish the spring view
        // on success.
        loadRecords (0, "1","10");
    }

    /**
     * 加载提现记录
     * @param state     当前状态码
     * @param page      当前页码
     * @param size      每页条数
     */
    public void loadRecords(int state, String page, String size){
        // The anonymous subscriber captures state, so each response is handled with the code of
        // the request that produced it, even if another load starts first.
        addSubscription (ServiceFactory.getInstance ().getOrderApi ().getCashHistory (page,size)
        .compose (RxTransformers.unwrapResult ())
                .subscribe (new RxSubscriber<ArrayList<WithdrawRecordEntity>> () {
                    @Override
                    protected void onSuccess(ArrayList<WithdrawRecordEntity> withdrawRecordEntities) {
                        onRecordsLoaded (state,withdrawRecordEntities);
                    }

                    @Override
                    protected void onError2(String error) {
                        onLoadFailed (state,error);
                    }
                }));
    }

    /**
     * 提现记录加载成功
     * @param state     当前状态码
     * @param records   提现记录data
     */
    public void onRecordsLoaded(int state, ArrayList<WithdrawRecordEntity> records) {
        // A refresh or first load replaces the list; load-more appends to what is already shown.
        if (state==0||state==1) this.records.clear ();
        if (records!=null){
            for (WithdrawRecordEntity entity:records){
                this.records.add (entity);
            }
        }else {
            // A null body on load-more is treated as an empty page: from page 3, page drops to 2
            // so the next pull asks for page 3 again.
            if (state==2) page--;
        }
        // The adapter is notified whether or not data arrived, so a refresh that returns null
        // still shows the cleared, empty list.
        adapter.notifyDataSetChanged ();
        if (state==1||state==2)  mSvWithdrawRecord.finishRefreshAndLoad ();
    }

    /**
     * 加载失败
     * @param state     当前状态码
     * @param error     错误信息
     */
    public void onLoadFailed(int state, String error) {
        // Unlike a successful load, a failure finishes the spring view for state 0 as well. A
        // failed load-more undoes its page increment.
        if (state==2) page--;
        if (state==1||state==2||state==0)  mSvWithdrawRecord.finishRefreshAndLoad ();
        // The error text is shown after the counter and the spring view have been settled.
        ToastUtil.show (error);
    }
}
