/*
 * Binds a phone number to an account that signed in through a third-party platform. The screen
 * shows the auth user's avatar and nickname. The get-code button is enabled only for an
 * 11-character number while no countdown runs, and the submit button only when the code is also 4
 * characters. A code request uses purpose "modify_phone" and starts a 60-second countdown once it
 * succeeds. Submitting sends the number, code, platform name and uid, then either opens
 * SettingPasswordFragment when needPwd is set or reloads user info and finishes the activity.
 */
package com.valrino.live.module.account.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.callback.SimpleTextWatcher;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.suixinbo.utils.CircleTransformation;
import com.valrino.live.utils.SmsCountDownTimer;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.validate.PhoneValidator;

public class BindPhoneFragment extends BaseTitleFragment {
    private SmsCountDownTimer countDownTimer;

    @Bind(R.id.mi_regist_head)
    ImageView mAtatarView;
    @Bind(R.id.tv_me_nickname)
    TextView mNickNameField;
    @Bind(R.id.btn_banding_next)
    Button mSubmitButton;
    @Bind(R.id.et_phonenum)
    EditText mPhoneNumField;
    @Bind(R.id.et_checkcode)
    EditText mPhoneCodeField;
    @Bind(R.id.btn_getcode)
    Button mGetCodeButton;
    /**
     * Platform name that initArguments derives from the auth user's type and that is sent with the
     * binding request.
     */
    private String authType;
    private AuthUser authUser;
    private String phoneCode;
    private String phoneNum;
    private boolean needPwd = false;

    public static BindPhoneFragment newInstance(AuthUser authUser, boolean needPwd) {
        Bundle args = new Bundle();
        args.putSerializable("extra_auth_info", authUser);
        args.putBoolean("extra_need_pwd", needPwd);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // countDownTimer is created in initViews, so this needs initViews to have run. Cancelling
        // stops onTick from writing to a button whose view is gone.
        if (countDownTimer.isRunning()) {
            countDownTimer.cancel();
        }
        hideLoading();
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        // Fields are read from the arguments that newInstance sets.
        if (args != null) {
            authUser =(AuthUser) args.getSerializable("extra_auth_info");
            // Dereferences authUser, so the arguments must hold a non-null auth user.
            authType = AppUtil.getPlatformName(authUser.getAuthType());
            needPwd = args.getBoolean("extra_need_pwd");

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bind;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.title_bind_phone, R.color.white);
        if (authUser != null) {
            if (!TextUtils.isEmpty(authUser.getAvatar())) {
                loadAvatar(authUser.getAvatar());
            }
            if (!TextUtils.isEmpty(authUser.getNickName())) {
                mNickNameField.setText(authUser.getNickName());
            }
        }

        // The label depends on needPwd, because only with needPwd does a successful bind lead on
        // to the password screen instead of closing.
        if (needPwd) {
            mSubmitButton.setText("下一步");
        } else {
            mSubmitButton.setText("设置");
        }

        // Both buttons start disabled, and only the two text watchers below turn them back on.
        mGetCodeButton.setEnabled(false);
        mSubmitButton.setEnabled(false);
        mPhoneNumField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; the number's format is checked by validatePhone
                // on click. For example, typing the 11th digit while the code field holds 4
                // characters enables both buttons, and deleting a digit disables both again.
                if (s.length() == 11) {
                    // While a countdown runs, the get-code button stays off, so editing the number
                    // cannot reopen it early.
                    if (!countDownTimer.isRunning()) {
                        mGetCodeButton.setEnabled(true);
                    }
                    if (mPhoneCodeField.length() == 4) {
                        mSubmitButton.setEnabled(true);
                    }
                } else {
                    mGetCodeButton.setEnabled(false);
                    mSubmitButton.setEnabled(false);
                }
            }
        });

        mPhoneCodeField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher: submit turns on only when the code has exactly 4
                // characters and the number exactly 11.
                if (s.length() == 4) {
                    if (mPhoneNumField.getText().length() == 11) {
                        mSubmitButton.setEnabled(true);
                    } else {
                        mSubmitButton.setEnabled(false);
                    }
                } else {
                    mSubmitButton.setEnabled(false);
                }
            }
        });

        // Runs 60 000 ms in 1 000 ms ticks. onTick shows the whole seconds left, so 59 500 ms
        // remaining shows as 59 followed by the seconds suffix.
        countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeButton.setText(millisUntilFinished / 1000L + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button when the countdown ends, whatever the number field's
                // length is at that point.
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
            }
        };
    }

    private void loadAvatar(String avatarUrl) {
        // Uses the default head image both while loading and if loading fails, and crops the
        // result to a circle.
        Glide.with(getActivity()).load(avatarUrl).placeholder(R.drawable.default_head).error(
                R.drawable.default_head).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                new CircleTransformation(getActivity())}).into(mAtatarView);
    }

    @OnClick({R.id.btn_banding_next, R.id.btn_getcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // The number is read untrimmed in both branches, while the code on submit is
                // trimmed before the length check.
                phoneNum = mPhoneNumField.getText().toString();
                if (validatePhone(phoneNum)) requestCode(phoneNum, "modify_phone");
                break;
            case R.id.btn_banding_next:
                phoneCode = mPhoneCodeField.getText().toString().trim();
                phoneNum = mPhoneNumField.getText().toString();
                if (validatePhone(phoneNum) && validateCode(phoneCode))
                    submitBinding(phoneNum, phoneCode, 0, authType,authUser.getUid());
                break;
        }
    }

    /**
     * Returns true only for a non-empty number that PhoneValidator accepts, and otherwise shows a
     * toast naming the reason.
     */
    private boolean validatePhone(String phoneNum) {
        boolean result = false;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show("手机号不能为空");
        } else if (!PhoneValidator.isPhoneNumber(phoneNum)) {
            ToastUtil.show(getActivity().getResources().getString(R.string.phone_formal_error));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Only the length is checked: exactly 4 characters passes, so "12a4" would be accepted.
     */
    private boolean validateCode(String phoneCode) {
        boolean result = true;
        if (!(phoneCode.length() == 4)) {
            ToastUtil.show("请输入正确的手机验证码");
            result = false;
        }
        return result;
    }

    private void requestCode(String phone, String purpose) {
        // The countdown starts only after the server accepts the request, so a failed request
        // leaves the button enabled for another try.
        addSubscription(ServiceFactory.getInstance().getUserApi().getVerifyCode(phone, purpose)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode result) {
                        mGetCodeButton.setEnabled(false);
                        countDownTimer.start();
                    }

                    @Override
                    protected void onError2(String error_info) {
                        ToastUtil.show(error_info);
                    }
                }));
    }

    private void submitBinding(final String phoneNum, String phoneCode, int lat, String authType, String uid) {
        // This call uses applySchedulers instead of unwrapResult, so onSuccess receives the whole
        // BaseResult.
        addSubscription(ServiceFactory.getInstance().getWeixinApi().bindPhone(phoneNum, phoneCode,
                authType, uid, lat, 0.0, 0.0)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        // needPwd decides the next step: go on to set a password with the bound
                        // number, or refresh user info and close the screen.
                        if (needPwd) {
                            showFragment(SettingPasswordFragment.newInstance(phoneNum, authUser));
                        } else {
                            UserInfoLoader.loadUserInfo();
                            getActivity().finish();
                        }
                    }
                    @Override
                    protected void onError2(String error_info) {
                        ToastUtil.show(error_info);
                    }
                }));
    }
}
