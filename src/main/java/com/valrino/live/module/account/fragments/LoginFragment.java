/*
 * Presents the login choices and drives third-party login from them. WeChat and QQ start
 * authorization through the base class and show a loading dialog; the base class reports back
 * through onAuthSuccess, which passes the user to LoginHelper, or through onAuthFailed. Later
 * outcomes arrive over EventBus on the main thread: StatusEvent finishes or rejects the login,
 * ThirdLoginEvent mode 1 leads to phone binding, and BindEvent flag 1 leads to setting a password.
 * Phone login and the user-agreement link just open another screen or a web page.
 */
package com.valrino.live.module.account.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseThirdPartyLoginFragment;
import com.valrino.live.event.BindEvent;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.event.ThirdLoginEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.module.UIHelper;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录选择页面
 */
public class LoginFragment extends BaseThirdPartyLoginFragment {


    /**
     * Factory used to obtain the screen; it takes no arguments and puts nothing in the fragment's
     * arguments.
     */
    public static LoginFragment registerAuthReceiver() {
        LoginFragment loginFragment = new LoginFragment();
        return loginFragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Discards the account, user and current-live state of any earlier session each time
        // arguments are initialised, so a new login starts from empty models.
        AccountModel.getInstance().reset();
        UserModel.getInstance().reset();
        CurLiveModel.getInstance().reset();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView; the three subscriber
        // methods below receive login outcomes only while the fragment is registered.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }

    @Bind(R.id.ll_login_wechat)
    LinearLayout mLlLoginWechat;

    @Bind(R.id.ll_login_qq)
    LinearLayout mLlLoginQq;

    @Bind(R.id.ll_login_phone)
    LinearLayout mLlLoginPhone;

    @Bind(R.id.tv_login_service)
    TextView mTvLoginService;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        hideTopBar();
        mLlLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(PhoneLoginFragment.newInstance());
            }
        });
        mLlLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog opened here stays up until onAuthFailed or one of the event
                // handlers hides it.
                loginWeChat();
                showLoading(getActivity().getResources()
                        .getString(R.string.general_loading), true);

            }
        });

        mLlLoginQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginQq();
                showLoading(getActivity().getResources()
                        .getString(R.string.general_loading), true);
            }
        });
        // setFlags replaces the paint's whole flag set, which is why anti-aliasing has to be
        // switched back on in the next step.
        mTvLoginService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvLoginService.getPaint().setAntiAlias(true);//抗锯齿
        mTvLoginService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showWebPage(getActivity(),
                        getActivity().getResources()
                                .getString(R.string.login_tv_service_ok),
                        AppModel.getInstance().getPlatInfo().getUserAgreement());
            }
        });
    }


    @Override
    protected void onAuthSuccess(AuthUser authUser) {
        // A successful authorization is handed to LoginHelper; the loading dialog stays up until
        // its result comes back as one of the events below.
        LoginHelper.loginByThird(authUser);
    }

    @Override
    protected void onAuthFailed(String errMsg) {
        hideLoading();
        ToastUtil.show(errMsg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        hideLoading();
        // Unlike the SMS screen, this handler acts on every StatusEvent while registered, whatever
        // the login type. Code 0 marks success, persists the logged-in flag and then opens the
        // main page.
        if (event.code == 0) {
            ToastUtil.show("登录成功");
            AccountModel.getInstance().setLogin(true);
            AccountModel.getInstance().writeToCache();
            UIHelper.showMainPage(getActivity());
            Logger.log("MAIN");
        } else {
            ToastUtil.show(event.message);
        }
    }

    /**
     * Third-party login that still needs a phone (mode 1) goes on to binding one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThirdLoginEvent event) {
        if (event.mode == 1) {
            hideLoading();
            showFragment(BindPhoneFragment.newInstance(event.getAuthUser(), true));
        }
    }

    /**
     * Third-party login without a password (flag 1) goes on to setting one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BindEvent event) {
        // Loading is hidden for every BindEvent, even when its flag leads nowhere.
        hideLoading();
        if (event.getFlag() == 1) {
            showFragment(SettingPasswordFragment.newInstance(event.getPassword(), event.getAuthUser()));
        }
    }

}
