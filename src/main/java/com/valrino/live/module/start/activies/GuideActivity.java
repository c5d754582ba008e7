/*
 * Launch screen that branches on the stored login state. A logged-in user gets a fresh IM login
 * and goes to the main page. Anyone else triggers a background fetch of platform info and goes to
 * the login page.
 */
package com.valrino.live.module.start.activies;

import android.content.Intent;

import com.valrino.live.R;
import com.valrino.live.base.BaseAppActivity;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.AppOuterInfo;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.LoginHelper;

/**
 * 启动页：已登录时重新登录IM并进入主页面，否则进入登录页
 */
public class GuideActivity extends BaseAppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The stored account decides the branch and also supplies the IM id and signature.
        AccountModel account = AccountModel.getInstance();
        if (account.isLogin()) {
            // IM登录不会在重启后保留
            LoginHelper.loginIm(account.getTencentUid(), account.getTencentSign());
            // The main page opens as soon as loginIm returns, and this branch leaves the launch
            // screen running.
            UIHelper.showMainPage(this);
        } else {
            // 登录页（用户协议等）读平台信息，首次启动时还没有：先取来
            ServiceFactory.getInstance().getUserApi().getInitInfo()
                    .compose(RxTransformers.<AppOuterInfo>unwrapResult())
                    .compose(RxTransformers.<AppOuterInfo>applySchedulers())
                    .subscribe(new RxSubscriber<AppOuterInfo>() {
                        @Override
                        protected void onSuccess(AppOuterInfo info) {
                            // Kept in memory and written to the cache, so the login page and later
                            // launches can read it.
                            AppModel.getInstance().setAppOutConfig(info);
                            AppModel.getInstance().writeToCache();
                        }

                        // Errors are ignored, and the login page then works without fresh platform
                        // info.
                        @Override
                        protected void onError2(String errorMessage) {
                        }
                    });
            // Started without waiting for the request, so the reply may arrive after the login
            // page opens; finish removes the launch screen from the back stack.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
