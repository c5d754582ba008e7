package com.valrino.live.module.start.activies;

import android.content.Intent;

import com.valrino.live.R;
import com.valrino.live.base.BaseAppActivity;
import com.valrino.live.model.AccountModel;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.account.activities.LoginActivity;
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
        AccountModel account = AccountModel.getInstance();
        if (account.isLogin()) {
            // IM登录不会在重启后保留
            LoginHelper.loginIm(account.getTencentUid(), account.getTencentSign());
            UIHelper.showMainPage(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
