/*
 * Logs a user in with a phone number and a one-time SMS code. A text watcher enables the code
 * button only when the number has 11 characters and no countdown is running. That button validates
 * the number, requests a login code and, once the server accepts, starts the ButtonTimer
 * countdown. The login button validates the number and the code and calls
 * LoginHelper.loginByPhone, whose result comes back as a StatusEvent on the main thread. The
 * fragment is on the bus from onCreateView to onDestroyView; on success with login type 2 it
 * caches the logged-in state and opens the main page.
 */
package com.valrino.live.module.account.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.callback.SimpleTextWatcher;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.module.UIHelper;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.validate.PhoneValidator;
import com.valrino.live.widgets.ButtonTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信登录
 */
public class MsgLoginFragment extends BaseTitleFragment {


    /**
     * Creates the screen with no arguments.
     */
    public static MsgLoginFragment newInstance() {
        MsgLoginFragment fragment = new MsgLoginFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_msg_login;
    }

    @Bind(R.id.btn_msg_login)
    Button mLoginButton;

    @Bind(R.id.et_sms_phone)
    EditText mPhoneNumField;

    @Bind(R.id.et_sms_code)
    EditText mPhoneCodeField;

    @Bind(R.id.btn_featch_code)
    ButtonTimer mGetCodeButton;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.login_msg_title, R.color.white);
        mPhoneNumField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here. With 10 characters the button is disabled, and
                // with 11 during a countdown it stays disabled so the timer cannot be restarted.
                // The format itself is checked by PhoneValidator on click.
                if (s.length() == 11) {
                    if (!mGetCodeButton.isCounting()) {
                        mGetCodeButton.setEnabled(true);
                    } else {
                        mGetCodeButton.setEnabled(false);
                    }
                } else {
                    mGetCodeButton.setEnabled(false);
                }
            }
        });
        mPhoneCodeField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code is trimmed; the number goes to validation as typed.
                String smsCode = mPhoneCodeField.getText().toString().trim();
                String phone = mPhoneNumField.getText().toString();
                // && short-circuits, so an invalid number stops the check before the code is
                // tested and only one toast appears.
                if (validatePhone(phone) && validateCode(smsCode)) {
                    LoginHelper.loginByPhone(phone, smsCode);

                }
            }
        });

        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = mPhoneNumField.getText().toString();
                if (validatePhone(phoneNum)) {
                    sendCode(phoneNum, "login");
                }
            }
        });
    }

    /**
     * Shows a toast for an empty or badly formed number and returns true only when PhoneValidator
     * accepts it.
     */
    private boolean validatePhone(String phone) {
        boolean valid = false;
        String tip = "";
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
        } else if (!PhoneValidator.isPhoneNumber(phone)) {
            tip = getActivity().getResources().getString(R.string.phone_formal_error);
            ToastUtil.show(tip);
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean validateCode(String code) {
        boolean iscode;
        // Only the length is tested, so any 4 characters pass, for example 12a4. An empty field
        // has length 0 and gets the toast.
        if (code.length() == 4) {
            iscode = true;
        } else {
            String tip = "请输入正确的手机验证码";
            ToastUtil.show(tip);
            iscode = false;
        }
        return iscode;
    }


    private void sendCode(String phone, final String type) {
        addSubscription(ServiceFactory.getInstance().getUserApi().getVerifyCode(phone, type)
                .compose(RxTransformers.<PhoneCode>unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode data) {
                        // The countdown is set and started only after the server accepts the
                        // request; the watcher above also keeps the button off while the timer
                        // reports counting.
                        mGetCodeButton.setTimes(60L);
                        mGetCodeButton.startTimer();
                        mGetCodeButton.setEnabled(false);
                    }

                    @Override
                    protected void onError2(String errMsg) {
                        // On error the button is left as it was, so the user can ask for a code
                        // again.
                        ToastUtil.show(errMsg);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        // LoginFragment and ModifyPasswordFragment also subscribe to StatusEvent. This screen
        // therefore takes a success only when the login type is 2; an SMS-login failure never
        // sets the login type, so failures are always shown.
        if (event.code == 0 && AccountModel.getInstance().getLoginType() != 2) {
            return;
        }
        // Reaching this point means either a failure or a success while the login type is 2. A
        // success persists the logged-in flag before leaving for the main page.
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
