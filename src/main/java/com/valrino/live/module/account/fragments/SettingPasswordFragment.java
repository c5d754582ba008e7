/*
 * Lets the user set a password for a phone number and then, if they are signed out and came from a
 * third-party sign-in, log them in. newInstance packs the phone and AuthUser into arguments, and
 * initArguments reads them back. onClick checks that both fields are filled and equal before
 * submitPassword posts them. On success with an AuthUser present, a logged-in user's activity
 * finishes, while a signed-out user is passed to LoginHelper.loginByThird. The fragment listens
 * for a StatusEvent on EventBus to finish that login, so it stays registered from onCreateView
 * until onDestroyView.
 */
package com.valrino.live.module.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPasswordFragment extends BaseTitleFragment {
    @Bind(R.id.et_pass_one)
    EditText etPassOne;
    @Bind(R.id.et_pass_two)
    EditText etPassTwo;
    @Bind(R.id.btn_pss_login)
    Button btnPssLogin;

    /**
     * Phone number the password is set for; it is an empty string when the fragment has no
     * arguments.
     */
    private String phoneNum;
    /**
     * Third-party account passed in the arguments; submitPassword's success branch does nothing
     * further when this is null.
     */
    private AuthUser authUser;

    /**
     * These keys must match the ones read in initArguments, and AuthUser must be Serializable to
     * go into the Bundle.
     */
    public static SettingPasswordFragment newInstance(String phone, AuthUser user) {
        SettingPasswordFragment fragment = new SettingPasswordFragment();
        Bundle args = new Bundle();

        args.putString("extra_phone_num", phone);
        args.putSerializable("extra_auth_info", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so StatusEvents reach onMessageEvent
        // only while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (args != null) {
            phoneNum = getArguments().getString("extra_phone_num");
            authUser=(AuthUser)getArguments().getSerializable("extra_auth_info");
        } else {
            // Without arguments, the phone becomes an empty string and authUser stays null.
            phoneNum = "";
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_setting_password;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.title_set_pwd, R.color.white);
        // The button reads "Set" for a logged-in user and "Log in" otherwise, which matches the
        // two success paths in submitPassword.
        if (AccountModel.getInstance().isLogin()) {
            btnPssLogin.setText("设置");
        } else {
            btnPssLogin.setText("登录");
        }
    }

    @OnClick({R.id.btn_pss_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pss_login: {
                //提交密码
                String onepass = etPassOne.getText().toString();
                String twopass = etPassTwo.getText().toString();

                // Example: "abc" and "" shows the empty-field toast, and "abc" and "abd" shows the
                // mismatch toast. Only two equal, non-empty entries reach submitPassword.
                if (TextUtils.isEmpty(onepass) || TextUtils.isEmpty(twopass)) {
                    ToastUtil.show(getActivity().getResources().getString(R.string.general_et_null));
                } else {
                    if (onepass.equals(twopass)) {
                        submitPassword(phoneNum, onepass);
                    } else {
                        ToastUtil.show(getActivity().getResources().getString(R.string.general_password_identical));
                    }
                }
                break;
            }
        }
    }

    public void submitPassword(String phone, String password) {
        // The "Logging in..." dialog is shown only for a signed-out user, because only that path
        // goes on to a login.
        if (!AccountModel.getInstance().isLogin()) {
            showLoading("登录中...", false);
        }
        addSubscription(ServiceFactory.getInstance().getWeixinApi().setPassword(phone, password)
                .compose(RxTransformers.applySchedulers()).subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // hideLoading runs in both callbacks, so the dialog shown above is taken
                        // down whatever the outcome.
                        hideLoading();
                        // With no authUser, a successful save has no further effect.
                        if (authUser != null) {
                            if (AccountModel.getInstance().isLogin()) {
                                getActivity().finish();
                            } else {
                                LoginHelper.loginByThird(authUser);
                            }
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final StatusEvent event) {
        // The loading dialog is hidden for every StatusEvent, whether or not the login succeeded.
        hideLoading();
        // Code 0 counts as success: the login flag is set and written to cache before the main
        // page opens. Any other code only shows the event's message.
        if (event.code == 0) {
            ToastUtil.show("登录成功");
            //保存到缓存
            AccountModel.getInstance().setLogin(true);
            AccountModel.getInstance().writeToCache();
            UIHelper.showMainPage(getActivity());
            Logger.d("MAIN", new Object[0]);
        } else {
            ToastUtil.show(event.message);
        }
    }



}
