/*
 * Shows the VIP price and plan name from cached AppModel data, and buys VIP through the weixin API
 * when the pay view is tapped. On success it reloads the user's info, posts a TicketEvent and
 * finishes the host activity; on failure it shows the server message.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.TicketEvent;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PayVipFragment extends BaseTitleFragment {

    @Bind(R.id.tv_vip_money)
    TextView mTvVipMoney;
    @Bind(R.id.tv_vip_pay)
    TextView mTvVipPay;
    @Bind(R.id.tv_vip_name)
    TextView mTvVipName;

    public static PayVipFragment newInstance() {
        return new PayVipFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pay_vip;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.me_vip, R.color.white);
        // Price and unit are joined with no separator, and the name is the platform name followed
        // by the member suffix; getTradeInfo and getPlatInfo must already return data when this
        // screen opens.
        mTvVipMoney.setText(AppModel.getInstance().getTradeInfo().getVipPrice()
                + AppModel.getInstance().getTradeInfo().getRechargeUnit());
        mTvVipName.setText(AppModel.getInstance().getPlatInfo().getFlatName() + "会员");
    }

    @OnClick(R.id.tv_vip_pay)
    public void onClick() {
        addSubscription(
                ServiceFactory.getInstance().getWeixinApi()
                        .buyVip()
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                //确定会员后，更新个人信息
                                UserInfoLoader.loadUserInfo();
                                // The TicketEvent carrying "1" is posted before finish, so
                                // subscribers get it while this activity is still alive.
                                EventBus.getDefault().post(new TicketEvent("1"));
                                getActivity().finish();
                            }

                            @Override
                            protected void onError2(String message) {
                                ToastUtil.show(message);
                            }
                        })
        );
    }
}
