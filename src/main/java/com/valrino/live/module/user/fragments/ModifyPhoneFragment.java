/*
 * Changes the account's phone number in two steps. The old number comes in as an argument and is
 * shown only by its first three and last four characters; the user types the middle part and taps
 * verify, which disables that button on a match. Replace then requires that verified state, a
 * different new number and a valid code. The code is sent by SMS to the new number, with a
 * 60-second countdown before it can be sent again. After the server accepts the change, a
 * logged-in user has their info reloaded and the screen closes; otherwise a login is started, and
 * a StatusEvent with code 0 received over EventBus closes the screen.
 */
package com.valrino.live.module.user.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.utils.SmsCountDownTimer;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPhoneFragment extends BaseTitleFragment {
    /**
     * Bundle key for the old number; newInstance writes it and onCreate reads it back.
     */
    private static final String EXTRA_PHONE_NUM = "extra_phone_num";

    @Bind(R.id.tv_relpace_phone_front)
    TextView mTvRelpacePhoneFront;
    @Bind(R.id.et_relpace_phone)
    EditText mEtRelpacePhone;
    @Bind(R.id.tv_relpace_phone_after)
    TextView mTvRelpacePhoneAfter;
    @Bind(R.id.et_relpace_newphone)
    EditText mEtRelpaceNewphone;
    @Bind(R.id.et_relpace_code)
    EditText mEtRelpaceCode;
    @Bind(R.id.btn_featch_code)
    Button mGetCodeButton;
    @Bind(R.id.btn_relpace)
    Button mBtnRelpace;
    @Bind(R.id.btn_phone_proving)
    Button mBtnPhoneProving;

    /**
     * The full old number: the front and back text views show slices of it, and the typed middle
     * part must complete it.
     */
    private String phone;
    /**
     * Created in initViews and started only after a code has been sent successfully.
     */
    private SmsCountDownTimer countDownTimer;

    public static ModifyPhoneFragment newInstance(String phone) {
        ModifyPhoneFragment fragment = new ModifyPhoneFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PHONE_NUM, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives StatusEvent
        // only during this fragment's lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            phone = getArguments().getString(EXTRA_PHONE_NUM);
        } else {
            phone = "";
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops a running countdown so that onTick and onFinish no longer touch the code button
        // once the fragment is destroyed.
        if (countDownTimer.isRunning()) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.relpace_phone_title, R.color.me_btn_color);
        //分割字符串
        mTvRelpacePhoneFront.setText(phone.substring(0, 3));
        mTvRelpacePhoneAfter.setText(phone.substring(phone.length() - 4, phone.length()));
        //验证码倒计时
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that sendVerifyCode disabled, which allows a resend.
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
            }
        };
    }

    @OnClick({R.id.btn_featch_code, R.id.btn_relpace, R.id.btn_phone_proving})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_featch_code:
                //给新手机号发验证码
                String phone = mEtRelpaceNewphone.getText().toString();
                if (AppUtil.checkPhoneNumber(phone)) {
                    // The code goes to the new number with the business code modify_phone, and
                    // only if AppUtil.checkPhoneNumber accepts that number.
                    sendVerifyCode(phone, "modify_phone");
                }
                break;
            case R.id.btn_relpace:
                // Rebuilds the old number from the two fixed slices and the typed middle part.
                final String beforPhone = mTvRelpacePhoneFront.getText().toString() +
                        mEtRelpacePhone.getText().toString() +
                        mTvRelpacePhoneAfter.getText().toString();
                final String afterPhone = mEtRelpaceNewphone.getText().toString();
                final String code = mEtRelpaceCode.getText().toString();
                // An enabled verify button means verification has not yet succeeded. The equality
                // check is repeated because the middle field stays editable after verifying.
                if (mBtnPhoneProving.isEnabled() || !beforPhone.equals(this.phone)) {
                    ToastUtil.show("请先验证旧手机号！");
                    return;
                }
                //特殊情况
                if (beforPhone.equals(afterPhone)) {
                    ToastUtil.show("旧手机号不能和新手机号一样！");
                    return;
                }
                // changePhone runs only when both AppUtil checks pass; otherwise the click ends
                // here.
                if (AppUtil.checkPhoneNumber(afterPhone) && AppUtil.checkVerifyCode(code)) {
                    //成功更改号码
                    changePhone(afterPhone, code);
                }
                break;
            case R.id.btn_phone_proving:
                // Rebuilds the number from the fixed slices and the typed middle part in the same
                // way replace does, then compares it with this.phone.
                String newPhone = mTvRelpacePhoneFront.getText().toString() + mEtRelpacePhone.getText().toString() + mTvRelpacePhoneAfter.getText().toString();
                if (newPhone.equals(this.phone)) {
                    ToastUtil.show("验证成功,请进行下一步！");
                    // On a match the button is greyed, relabelled and disabled, and that disabled
                    // state is what replace checks.
                    mBtnPhoneProving.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_code_bg_unable));
                    mBtnPhoneProving.setText("验证成功");
                    mBtnPhoneProving.setEnabled(false);
                } else {
                    ToastUtil.show("手机号不正确！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调取接口给手机发验证码
     *
     * @param phone   要发验证码的手机号
     * @param bizCode 发送code
     */
    public void sendVerifyCode(String phone, String bizCode) {
        addSubscription(
                ServiceFactory.getInstance().getUserApi()
                        .getVerifyCode(phone, bizCode)
                        .compose(RxTransformers.<PhoneCode>unwrapResult())
                        .subscribe(new RxSubscriber<PhoneCode>() {
                            @Override
                            protected void onSuccess(PhoneCode phoneCode) {
                                //发送成功按钮不可点击，开始倒计时
                                mGetCodeButton.setEnabled(false);
                                // The button stays disabled until onFinish, so no second code can
                                // be requested during the 60 seconds.
                                countDownTimer.start();
                            }

                            @Override
                            protected void onError2(String message) {
                                ToastUtil.show(message);
                            }
                        })
        );
    }

    /**
     * 更换手机号
     *
     * @param username 更换后的手机号
     * @param code     验证码
     */
    public void changePhone(final String username, final String code) {
        addSubscription(
                ServiceFactory.getInstance().getWeixinApi()
                        .changePhone(username, code)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                ModifyPhoneFragment.this.hideLoading();
                                ToastUtil.show(baseResult.msg);
                                // A logged-in user gets fresh user info and leaves the screen;
                                // otherwise a login is started with the new number and the stored
                                // password, and this screen stays open.
                                if (AccountModel.getInstance().isLogin()) {
                                    // 更新个人信息 -- 重新下载个人信息
                                    UserInfoLoader.loadUserInfo();
                                    ModifyPhoneFragment.this.popFragment();
                                } else {
                                    LoginHelper.loginByAccount(username, AccountModel.getInstance().getLoginPwd());
                                }

                            }

                            @Override
                            protected void onError2(String message) {
                                ToastUtil.show(message);
                            }
                        })
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        // Runs on the main thread as set by ThreadMode.MAIN. Code 0 counts as success: the account
        // is marked logged in, cached and the screen closes, while any other code shows the
        // event's message.
        hideLoading();
        if (event.code == 0) {
            ToastUtil.show("登录成功");
            AccountModel.getInstance().setLogin(true);
            AccountModel.getInstance().writeToCache();
            //直接销毁此Fragment
            ModifyPhoneFragment.this.popFragment();
        } else {
            ToastUtil.show(event.message);
        }
    }
}
