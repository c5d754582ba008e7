/*
 * Resets a forgotten password and then logs in with it. Get-code requests a "rst_pass" code and
 * starts a 60-second countdown. Submit checks the number, code and password through AppUtil,
 * compares the confirmation, and then calls resetPassword. When the reset succeeds,
 * LoginHelper.loginByAccount runs with the new password, and the outcome arrives as a StatusEvent
 * on the EventBus. That event is received only between onStart and onStop; code 0 marks the
 * account logged in, caches it and opens the main page.
 */
package com.valrino.live.module.account.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.SmsCountDownTimer;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.validate.PhoneValidator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdFragment extends BaseTitleFragment {

    private SmsCountDownTimer countDownTimer;
    @Bind(R.id.et_forget_phone)
    EditText mPhoneNumField;
    @Bind(R.id.et_forget_code)
    EditText mPhoneCodeField;
    @Bind(R.id.btn_forget_code)
    Button mGetCodeButton;
    @Bind(R.id.et_forget_password)
    EditText mPasswordField;
    @Bind(R.id.et_forget_pass)
    EditText mConfimPwdField;
    @Bind(R.id.btn_forget_login)
    Button mSubmitButton;

    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels without checking whether the timer runs; countDownTimer must already exist from
        // initViews.
        countDownTimer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so a StatusEvent posted
        // while the fragment is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.login_forget, R.color.white);
        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = mPhoneNumField.getText().toString();
                // Only PhoneValidator is checked here, so an empty number also gets the
                // format-error toast.
                if (PhoneValidator.isPhoneNumber(phoneNum)) {
                    requestCode(phoneNum, "rst_pass");
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.phone_formal_error));
                }
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = mPhoneNumField.getText().toString();
                String phoneCode = mPhoneCodeField.getText().toString();
                String password = mPasswordField.getText().toString();
                String confirm = mConfimPwdField.getText().toString();
                // The three checks short-circuit in order, so a bad number stops the code and
                // password checks from running.
                if (AppUtil.checkPhoneNumber(phoneNum) && AppUtil.checkVerifyCode(phoneCode) && AppUtil.checkPassword(password)) {
                    // The confirmation is compared only after all three checks pass; for example,
                    // "abc123" against "abc124" shows the mismatch toast and sends nothing.
                    if (!password.equals(confirm)) {
                        ToastUtil.show("两次输入密码不一致");
                    } else {
                        resetPassword(phoneNum, password, phoneCode);
                    }
                }
            }
        });
        // Runs 60 000 ms with 1 000 ms ticks; the label shows whole seconds, so 4 200 ms left
        // shows 4 with the seconds suffix.
        countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeButton.setText(millisUntilFinished / 1000L + "秒");
            }

            @Override
            public void onFinish() {
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
            }
        };
    }

    public void requestCode(String phone, String purpose) {
        addSubscription(ServiceFactory.getInstance().getUserApi().getVerifyCode(phone, purpose)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode result) {
                        // The button is disabled only once the code request succeeds; onFinish
                        // turns it back on.
                        mGetCodeButton.setEnabled(false);
                        countDownTimer.start();
                    }

                    @Override
                    protected void onError2(String error_info) {
                        ToastUtil.show(error_info);
                    }
                }));
    }

    private void resetPassword(final String phone, final String password, String phoneCode) {
        // Loading stays visible through both the reset and the login that follows. It is hidden on
        // a reset error here, or in onMessageEvent after the login.
        showLoading(getResources().getString(R.string.general_loading), false);
        addSubscription(ServiceFactory.getInstance().getUserApi().resetPassword(phone, password, phoneCode)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity result) {
                        // Success does not hide the loading; the login result comes back later as
                        // a StatusEvent.
                        LoginHelper.loginByAccount(phone, password);
                    }

                    @Override
                    protected void onError2(String error_info) {
                        hideLoading();
                        ToastUtil.show(error_info);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        hideLoading();
        // Only code 0 counts as success; any other code shows the event's own message, and the
        // user stays on this screen.
        if (event.code == 0) {
            ToastUtil.show("登录成功");
            AccountModel.getInstance().setLogin(true);
            AccountModel.getInstance().writeToCache();
            UIHelper.showMainPage(getActivity());
        } else {
            ToastUtil.show(event.message);
        }
    }
}
