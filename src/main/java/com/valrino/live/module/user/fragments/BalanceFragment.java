/*
 * Shows the user's coin balance with a link to the payment page. initViews sets the title and
 * starts loadBalance, whose request is added to the fragment's subscriptions. On success the
 * balance text is written, and on error a toast shows the message.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.BalanceEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

public class BalanceFragment extends BaseTitleFragment {
    @Bind(R.id.tv_my_balance)
    TextView mTvMyBalance;
    @Bind(R.id.tv_balance_recharge)
    TextView mTvBalanceRecharge;

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.me_money, R.color.white);
        loadBalance();
    }

    @OnClick(R.id.tv_balance_recharge)
    public void onClick() {
        UIHelper.showPayPage(getActivity());
    }

    /**
     * The balance is fetched only from initViews in this class, so nothing here fetches it again
     * after a recharge.
     */
    public void loadBalance() {
        addSubscription(ServiceFactory.getInstance().getWeixinApi().getNowCoin()
        .compose(RxTransformers.<BalanceEntity>unwrapResult())
        .subscribe(new RxSubscriber<BalanceEntity>(){
            @Override
            protected void onSuccess(BalanceEntity balance) {
                // The text joins the platform name, the coin count and the recharge unit with no
                // separators; a coin value of 120 shows as the name, then 120, then the unit.
                mTvMyBalance.setText(AppModel.getInstance().getPlatInfo().getFlatName()+balance.getCoin()+ AppModel.getInstance().getTradeInfo().getRechargeUnit());
            }

            @Override
            protected void onError2(String errMsg) {
                ToastUtil.show(errMsg);
            }
        }));
    }
}
