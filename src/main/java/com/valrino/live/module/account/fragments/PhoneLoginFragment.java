/*
 * Phone-and-password login screen. The five clickable views route into onClick, which either opens
 * another fragment or, once both fields are non-empty, starts LoginHelper.loginByAccount and shows
 * a loading state. Results arrive as EventBus events. The fragment registers when its view is
 * created and unregisters when that view is destroyed, so only events posted in between reach the
 * three onMessageEvent handlers. Those handlers hide the loading state and then open the main
 * page, show an error, or move to a bind-phone or set-password fragment.
 */
package com.valrino.live.module.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.BindEvent;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.event.ThirdLoginEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.UIHelper;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机登录Fragment
 */
public class PhoneLoginFragment extends BaseTitleFragment {

    @Bind(R.id.login_flipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.v_login)
    View vLogin;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.ll_phone_login_back)
    LinearLayout mPhoneBack;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_msg_login)
    TextView tvMsgLogin;
    @Bind(R.id.login_regsit)
    TextView loginRegsit;
    @Bind(R.id.login_forget)
    TextView loginPassword;
    @Bind(R.id.et_login_name)
    EditText mLoginName;
    @Bind(R.id.et_login_password)
    EditText mLoginPwd;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must stay paired with the unregister in onDestroyView, because EventBus rejects a
        // second register of the same object, which would happen when the view is recreated.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first. Returning to this screen therefore clears
        // the UserModel singleton and restarts the flipper animation that a login tap stops.
        UserModel.getInstance().reset();
        mViewFlipper.startFlipping();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        hideTopBar();

        // Drawable alpha runs from 0 to 255, so 120 draws the background at about 47% opacity.
        rlLogin.getBackground().setAlpha(120);
    }

    @OnClick({R.id.ll_phone_login_back, R.id.login_regsit, R.id.login_forget, R.id.btn_login, R.id.tv_msg_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_login_back:
                popFragment();
                break;
            case R.id.login_regsit:
                showFragment(RegisterFragment.newInstance());
                break;
            case R.id.login_forget:
                showFragment(ForgetPwdFragment.newInstance());
                break;
            case R.id.btn_login:
                // The name is checked before the password, so with both fields empty only the
                // empty-name toast shows. An input of spaces counts as non-empty, since
                // TextUtils.isEmpty tests only length.
                if (!TextUtils.isEmpty(mLoginName.getText().toString())) {
                    if (!TextUtils.isEmpty(mLoginPwd.getText().toString())) {
                        LoginHelper.loginByAccount(mLoginName.getText().toString(), mLoginPwd.getText().toString());

                        // The flipper stays stopped after the request; only onStart restarts it.
                        mViewFlipper.stopFlipping();
                        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                        break;
                    } else {
                        ToastUtil.show(getActivity().getResources().getString(R.string.general_et_password_null));
                        break;
                    }
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.general_et_name_null));
                    break;
                }
            case R.id.tv_msg_login:
                showFragment(MsgLoginFragment.newInstance());
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        // Any StatusEvent posted while this fragment is registered lands here, not only those
        // caused by the login button. Code 0 counts as success; any other code shows
        // event.message.
        hideLoading();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThirdLoginEvent event) {
        // Only mode 1 hides the loading state; other modes leave it as it is.
        if (event.mode == 1) {
            hideLoading();
            showFragment(BindPhoneFragment.newInstance(event.getAuthUser(), true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BindEvent event) {
        // Loading is hidden for every BindEvent, but only flag 1 moves on, passing the event's
        // password and auth user to the next screen.
        hideLoading();
        if (event.getFlag() == 1) {
            showFragment(SettingPasswordFragment.newInstance(event.getPassword(), event.getAuthUser()));
        }
    }
}
