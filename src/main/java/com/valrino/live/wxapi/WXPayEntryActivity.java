/*
 * Receives WeChat's payment callback, lets the WeChat API dispatch it here and finishes at once.
 * Every response shows a toast, "payment succeeded" for ERR_OK and "payment failed" for any other
 * code. It also posts a SessionEvent holding the response code as text, so a cancel or error is
 * posted too, carrying its own code.
 */
package com.valrino.live.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrino.live.event.SessionEvent;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：提示结果，充值页收到 SessionEvent("0") 后重新查询余额
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ToastUtil.show(resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "支付失败");
        EventBus.getDefault().post(new SessionEvent(String.valueOf(resp.errCode)));
    }
}
