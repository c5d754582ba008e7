/*
 * Shows the VIP price from AppModel's trade info under the me_vip title, and opens PayVipFragment
 * when the VIP row is tapped; the click reaches onClick through the ViewBinder's debounced
 * listener.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.AppModel;

/**
 * 开通VIP
 */
public class ShowVipFragment extends BaseTitleFragment {

    @Bind(R.id.ll_show_vip)
    LinearLayout mLlShowVip;
    @Bind(R.id.tv_vip_money)
    TextView mTvVipMoney;

    public static ShowVipFragment newInstance() {
        return new ShowVipFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_show_vip;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        setTitleBar(R.string.me_vip, R.color.white);
        // Both values are read from AppModel's trade info once, when the view is built, so the
        // label does not follow later changes to them.
        mTvVipMoney.setText(AppModel.getInstance().getTradeInfo().getVipPrice()
                + AppModel.getInstance().getTradeInfo().getRechargeUnit());
    }

    @OnClick(R.id.ll_show_vip)
    public void onClick() {
        showFragment(PayVipFragment.newInstance());
    }
}
