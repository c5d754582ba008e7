/*
 * Shows the details of one withdrawal record, identified by a reference id passed in through the
 * fragment arguments. newInstance stores the id under "extra_value_1", and initViews reads it back
 * and calls loadCardInfo. loadCardInfo shows a loading indicator, requests the cash info from the
 * order API and hands the unwrapped CardEntity to showCardInfo. showCardInfo maps the status
 * string to an icon and caption and fills the amount, bank, name and card number views. The record
 * button pushes WithdrawRecordFragment, and the confirm text pops this fragment.
 */
package com.valrino.live.module.pay.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.CardEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

/**
 * 分成详情
 */
public class ProfitDetailFragment extends BaseTitleFragment {
    @Bind(R.id.iv_profit_state)
    ImageView mIvProfitState;         //提现状态图标
    @Bind(R.id.tv_profit_state)
    TextView mTvProfitState;        //提现状态
    @Bind(R.id.ll_profit_conduct)
    LinearLayout mLlProfitConduct;   //审核中
    @Bind(R.id.ll_profit_arrival)
    LinearLayout mLlProfitArrival;   //申请到账
    @Bind(R.id.ll_profit_success)
    LinearLayout mLlProfitSuccess;  //提现成功
    @Bind(R.id.tv_profit_money)
    TextView mTvProfitMoney;        //金额
    @Bind(R.id.tv_profit_bank)
    TextView mTvProfitBank;         //银行名称
    @Bind(R.id.tv_profit_name)
    TextView mTvProfitName;         //姓名
    @Bind(R.id.tv_profit_number)
    TextView mTvProfitNumber;       //卡号
    @Bind(R.id.btn_profit_record)
    Button mBtnProfitRecord;        //提现记录按钮
    @Bind(R.id.tv_profit_confirm)
    TextView mTvProfitConfirm;      //确认


    private String referenceId;    //提现记录id

    public static ProfitDetailFragment newInstance(String referenceId){
        ProfitDetailFragment profitDetailFragment = new ProfitDetailFragment ();
        Bundle bundle = new Bundle ();
        // This key must match the one read in initViews; both sides use the literal
        // "extra_value_1".
        bundle.putString ("extra_value_1",referenceId);
        profitDetailFragment.setArguments (bundle);
        return profitDetailFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_profit_dateil;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews (rootView);
        setTitleBar (R.string.profit_apply_title);
        // With no arguments, referenceId stays null and loadCardInfo is still called with it.
        if (getArguments () != null) {
            referenceId = getArguments ().getString ("extra_value_1");
        }
        loadCardInfo (referenceId);
    }

    /**
     * 加载提现信息
     * @param referenceId   提现记录id
     */
    public void loadCardInfo(String referenceId){
        // The indicator is hidden on both the success path and the error path of the subscriber,
        // so every finished request removes it.
        showLoading (getActivity ().getResources ().getString (R.string.general_loading),true);
        // The subscriber callbacks touch the bound views, so the fields set by the binder must
        // still be in place when the response arrives.
        addSubscription (ServiceFactory.getInstance ().getOrderApi ().getCashInfo (referenceId)
                .compose (RxTransformers.unwrapResult ())
                .subscribe (new RxSubscriber<CardEntity> () {
                    @Override
                    protected void onSuccess(CardEntity cardEntity) {
                        // The view is filled in before hideLoading runs, on success and
                        // on error alike.
                        showCardInfo (cardEntity);
                        hideLoading ();
                    }

                    @Override
                    protected void onError2(String error) {
                        // On failure only the message is toasted; the detail views keep whatever
                        // the layout set.
                        ToastUtil.show (error);
                        hideLoading ();
                    }
                }));
    }

    /**
     * 显示卡信息
     * @param cardEntity    卡信息
     */
    public void showCardInfo(CardEntity cardEntity){
        // showCardInfo runs hideLoading here, and onSuccess runs it again after this
        // returns.
        hideLoading ();
        // Status codes map as follows: "0" gives the profit_success icon with the first caption,
        // "1" gives profit_conduct with the second, and "3" gives profit_arrival with the third.
        // Any other value, such as "2", leaves the icon and caption as the layout defined them.
        String state = cardEntity.getStatus ();
        if (state.equals ("0")){
            mIvProfitState.setImageDrawable (getActivity ().getResources ().getDrawable (R.drawable.profit_success));
            mTvProfitState.setText (getActivity ().getResources ().getString (R.string.profit_dateil_state_one));
        }else if (state.equals ("1")){
            mIvProfitState.setImageDrawable (getActivity ().getResources ().getDrawable (R.drawable.profit_conduct));
            mTvProfitState.setText (getActivity ().getResources ().getString (R.string.profit_dateil_state_two));
        }else if (state.equals ("3")){
            mIvProfitState.setImageDrawable (getActivity ().getResources ().getDrawable (R.drawable.profit_arrival));
            mTvProfitState.setText (getActivity ().getResources ().getString (R.string.profit_dateil_state_three));
        }
        // The amount goes through the recharge_money format string with getMoney as its argument,
        // so any text around the number comes from that resource.
        mTvProfitMoney.setText (getActivity ().getResources ().getString (R.string.recharge_money,cardEntity.getMoney ()));
        mTvProfitBank.setText (cardEntity.getBank ());
        mTvProfitName.setText (cardEntity.getCardName ());
        mTvProfitNumber.setText (cardEntity.getCardCode ());
    }

    @OnClick({R.id.btn_profit_record, R.id.tv_profit_confirm})
    public void onClick(View view) {
        // Only the two ids that the binder registers reach this switch; any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.btn_profit_record:    //提现记录
                // This pushes the full withdrawal record list, where tapping a record opens a new
                // ProfitDetailFragment.
                showFragment (WithdrawRecordFragment.newInstance ());
                break;
            case R.id.tv_profit_confirm:    //确认
                // popFragment leaves this detail screen and returns to the fragment that showed
                // it.
                popFragment ();
                break;
        }
    }
}
