/*
 * Phone registration screen that works in two steps. The code button checks the phone number and
 * asks the user API for a verification code; on success it disables itself and runs a 60-second
 * countdown shown on its label. The submit button checks that the two passwords match and that
 * AppUtil accepts the phone, password and code, then calls the register API. On success it logs in
 * with the same phone and password through LoginHelper, and the StatusEvent handler opens
 * RegisterSuccessFragment on code 0. The loading state shown in register stays up until the API
 * error or a StatusEvent hides it.
 */
package com.valrino.live.module.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.model.entity.RegisterEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.validate.PhoneValidator;
import com.valrino.live.utils.SmsCountDownTimer;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册Fragment
 */
public class RegisterFragment extends BaseTitleFragment {

    @Bind(R.id.btn_getcode)
    Button mGetCodeButton;
    @Bind(R.id.et_phone)
    EditText mPhoneNumField;
    @Bind(R.id.et_phone_code)
    EditText mPhoneCodeField;
    @Bind(R.id.et_register_password)
    EditText mPasswordField;
    @Bind(R.id.et_register_confirm_password)
    EditText mConfirmPasswordField;
    @Bind(R.id.tv_regist_caluse)
    TextView tvRegistCaluse;
    @Bind(R.id.btn_regsit)
    Button mSubmitButton;
    private SmsCountDownTimer mCountDownTimer;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment stays registered from view creation until onDestroyView, so StatusEvents
        // posted while the view exists reach onMessageEvent.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Without this, a running countdown would keep calling onTick and writing to
        // mGetCodeButton after the view is gone.
        if (mCountDownTimer.isRunning()) {
            mCountDownTimer.cancel();
        }
        hideLoading();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.regsit_title, R.color.white);

        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mPhoneNumField.getText().toString();
                if (PhoneValidator.isPhoneNumber(phone)) {
                    sendPhoneCode(phone, "reg");
                } else {
                    ToastUtil.show(getActivity().getResources().getString(R.string.phone_formal_error));
                }
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = mPasswordField.getText().toString();
                // The passwords are compared before any other check, as exact strings. Two empty
                // fields count as matching and are left to AppUtil.checkPassword.
                if (!password.equals(mConfirmPasswordField.getText().toString())) {
                    ToastUtil.show("两次密码输入不一致");
                    return;
                }

                String phone = mPhoneNumField.getText().toString();
                String code = mPhoneCodeField.getText().toString();

                // The && stops at the first check that fails, so later checks do not run, and
                // nothing here reports which check failed.
                if (AppUtil.checkPhoneNumber(phone) && AppUtil.checkPassword(password) && AppUtil.checkVerifyCode(code)) {
                    register(phone, password, code);
                }
            }
        });

        mCountDownTimer = new SmsCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows as 59秒.
                mGetCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that sendPhoneCode's onSuccess disabled, so a new code can
                // be requested.
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
            }
        };
    }

    private void sendPhoneCode(String phone, String type) {
        addSubscription(ServiceFactory.getInstance().getUserApi().getVerifyCode(phone, type)
                .compose(RxTransformers.<PhoneCode>unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode result) {
                        // The button is disabled only once the API succeeds; a failed request
                        // leaves it enabled for another try.
                        mGetCodeButton.setEnabled(false);
                        mCountDownTimer.start();
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }

    private void register(final String phone, final String password, String code) {

        // The loading state is not hidden in onSuccess, so it stays up through the follow-up login
        // until onMessageEvent hides it.
        showLoading(getActivity().getResources().getString(R.string.general_loading), false);

        addSubscription(ServiceFactory.getInstance().getUserApi().register(phone, password, "3", code)
                .compose(RxTransformers.<RegisterEntity>unwrapResult())
                .subscribe(new RxSubscriber<RegisterEntity>() {
                    @Override
                    protected void onSuccess(RegisterEntity result) {
                        // Reuses the credentials the user just registered with, so the user is
                        // logged in without entering them again.
                        LoginHelper.loginByAccount(phone, password);
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        hideLoading();
        // Code 0 moves to the success screen. Otherwise the event's message is shown and the user
        // stays on this form.
        if (event.code == 0) {
            showFragment(RegisterSuccessFragment.newInstance());
        } else {
            ToastUtil.show(event.message);
        }
    }
}
