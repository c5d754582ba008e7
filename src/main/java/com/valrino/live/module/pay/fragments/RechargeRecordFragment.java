/*
 * Lists the user's recharge records in a paged list with pull-to-refresh and load-more. Requests
 * go through a RechargeRecordPresenter, which reports back through the RechargeCallback methods
 * with a state code: 0 for the first load, 1 for refresh and 2 for load-more. The records list is
 * cleared on states 0 and 1 and appended to on state 2. The page counter steps back when a
 * load-more fails or returns null. The presenter is created in initViews and detached in
 * onDestroyView.
 */
package com.valrino.live.module.pay.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.RechargeRecordEntity;
import com.valrino.live.presenter.RechargeRecordPresenter;
import com.valrino.live.callback2.RechargeCallback;
import com.valrino.live.ui.adapter.RechargeRecordAdapter;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordFragment extends BaseTitleFragment implements RechargeCallback {
    @Bind(R.id.rv_recharge_record)
    RecyclerView mRvRechargeRecord;
    @Bind(R.id.sv_recharge_record)
    SpringView mSvRechargeRecord;

    private RechargeRecordAdapter adapter;
    /**
     * This is the list given to the adapter; it is only cleared and appended to, never reassigned,
     * so notifyDataSetChanged always refers to the same list object.
     */
    private List<RechargeRecordEntity> records = new ArrayList<>();
    /**
     * Tracks the last page requested by load-more. Refresh asks for page 1 and resets this
     * counter.
     */
    private int page = 1;
    private RechargeRecordPresenter presenter;

    public static RechargeRecordFragment newInstance(){
        return  new RechargeRecordFragment ();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView ();
        // presenter is assigned in initViews, so this relies on initViews having run for the view
        // being destroyed.
        presenter.detach ();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews (rootView);
        setTitleBar (R.string.recharge_record, R.color.white);
        adapter = new RechargeRecordAdapter (records,getActivity ());
        mRvRechargeRecord.addItemDecoration (new HorizontalDividerItemDecoration.Builder (getActivity ()).color (


                getActivity ().getResources ().getColor (R.color.me_bg_color)

        ).sizeResId ( R.dimen.currency_ten).build ());
        mRvRechargeRecord.setLayoutManager (new LinearLayoutManager (getActivity ()));
        mRvRechargeRecord.setAdapter (adapter);
        // Item taps reach only the listener's own handlers; no record opens a detail screen here.
        mRvRechargeRecord.addOnItemTouchListener (new com.chad.library.adapter.base.listener.OnItemClickListener () {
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
            }
        });
        mSvRechargeRecord.setListener (new SpringView.SpringListener () {
            @Override
            public void onRefresh() {
                page = 1;
                // The first argument is the state code that comes back in onRecordsLoaded or
                // onRecordError; the other two are the page number and a page size of 10.
                presenter.loadRecords (1,1,10);
            }

            @Override
            public void onLoadMore() {
                // Pre-incrementing sends the next page: from page 1, the first load-more asks for
                // page 2 and leaves page at 2.
                presenter.loadRecords (2,++page,10);
            }
        });
        //下拉刷新与上拉加载的头布局与脚布局
        mSvRechargeRecord.setHeader (new SpringHeader (getActivity ()));
        mSvRechargeRecord.setFooter (new SpringFooter (getActivity ()));

        // The presenter is created after the listeners are installed. The first load uses state 0,
        // which clears the list like a refresh but does not finish the spring view on success.
        presenter = new RechargeRecordPresenter (this);
        //第一次加载
        presenter.loadRecords (0,1,10);
    }

    @Override
    public void onRecordsLoaded(int state, ArrayList<RechargeRecordEntity> records) {
        // States 0 and 1 start from an empty list, so a refresh replaces the data instead of
        // adding to it.
        if (state==0||state==1) this.records.clear ();
        if (records!=null){
            for (RechargeRecordEntity entity:records){
                this.records.add (entity);
            }
            adapter.notifyDataSetChanged ();
        }else {
            // A null result on load-more counts as no page: from page 3 the counter drops back to
            // 2, so the next load-more asks for page 3 again.
            if (state==2) page--;
            adapter.notifyDataSetChanged ();
        }
        // Only refresh and load-more end the spring view's animation; the initial load with state
        // 0 skips this step.
        if (state==1||state==2)  mSvRechargeRecord.finishRefreshAndLoad ();
    }

    @Override
    public void onRecordError(int state, String error) {
        // A failed load-more steps its page back so a retry asks for the same page.
        if (state==2) page--;
        if (state==1||state==2)  mSvRechargeRecord.finishRefreshAndLoad ();
        ToastUtil.show (error);
    }
}
