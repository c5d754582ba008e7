/*
 * Lets the user pick a price with a seek bar and send it to the wallet service. initViews fills
 * the labels from AppModel trade info and UserModel, sets the bar's range and starting position,
 * and keeps the current-price label in step with the bar. The submit click sends that label's
 * text. On success the user info is reloaded and the screen closes.
 */
package com.valrino.live.module.videochat.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.utils.common.ToastUtil;

public class PriceSettingFragment extends BaseTitleFragment{
    @Bind(R.id.tv_price_cur)
    TextView mTxtPriceCur;
    @Bind(R.id.tv_price_unit)
    TextView mTxtPriceUnit;
    @Bind(R.id.tv_price_min)
    TextView mTxtPriceMin;
    @Bind(R.id.tv_price_max)
    TextView mTxtPriceMax;
    @Bind(R.id.sb_price_setting)
    SeekBar mSeekBar;
    public static PriceSettingFragment newInstance(){
        return new PriceSettingFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_fragment_price_setting;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBarBackground(R.color.vc_default_bg).setCenterTitle("价格设置", R.color.black).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });

        // The recharge unit is appended to each price label. The minimum label is fixed at 1, and
        // the maximum comes from the price limit in the trade info.
        String rechargeUnit = AppModel.getInstance().getTradeInfo().getRechargeUnit();
        mTxtPriceCur.setText(""+ UserModel.getInstance().getPrice());
        mTxtPriceUnit.setText(rechargeUnit+"/分钟");
        mTxtPriceMin.setText("1"+rechargeUnit);
        mTxtPriceMax.setText(AppModel.getInstance().getTradeInfo().getPriceMaxInfo().getPriceMax()+rechargeUnit);
        int priceMax=AppModel.getInstance().getTradeInfo().getPriceMaxInfo().getPriceMax();
        // The bar runs from 0 to priceMax and starts at the user's current price. setProgress is
        // called before the listener is attached, so the label's first text comes from the direct
        // UserModel read above, not from the listener.
        mSeekBar.setMax(priceMax);
        mSeekBar.setProgress(UserModel.getInstance().getPrice());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.d(""+progress);
                // Progress 0 is shown as 1, so the label never reads 0 while dragging. For
                // example, a bar at 0 shows "1" and a bar at 25 shows "25".
                int pro=progress==0?1:progress;
                mTxtPriceCur.setText(""+pro);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                // The value sent is the label's text, not mSeekBar's progress, so the mapping of 0
                // to 1 carries into the request.
                submitPrice(mTxtPriceCur.getText().toString());
                break;
        }
    }
    /**
     * No loading state is shown for this request. On success the server's message is shown,
     * UserInfoLoader reloads the user info and the fragment pops. On error only the message is
     * shown and the screen stays open.
     */
    private void submitPrice(String    txtPriceCur){
        addSubscription(ServiceProvider.getInstance().getWalletService().
                updateOneOnOnePrice(txtPriceCur
                        )
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        ToastUtil.show(data.msg);
                        UserInfoLoader.loadUserInfo();
                        PriceSettingFragment.this.popFragment();
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                }));
    }
}
