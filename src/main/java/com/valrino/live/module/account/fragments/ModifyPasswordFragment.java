/*
 * Resets the password for a phone number passed in at creation, then logs in with the new
 * password. The number is read from the arguments in onCreate and shown read-only. The get-code
 * button asks the server for a reset code; once the server accepts, a 60-second countdown keeps
 * the button disabled. Submitting checks the code and the new password, calls the reset API and,
 * on success, logs in through LoginHelper, whose StatusEvent result marks the account logged in,
 * caches it and pops this screen. initViews creates the countdown timer that onDestroyView later
 * checks, so initViews must have run first.
 */
package com.valrino.live.module.account.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.utils.SmsCountDownTimer;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.获取验证码
 * 2.修改密码
 */
public class ModifyPasswordFragment extends BaseTitleFragment {

    /**
     * Built in initViews, then read in onDestroyView and after a code is sent.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * The number this screen resets; it is empty when the fragment was made without arguments.
     */
    private String phoneNumber;

    @Bind(R.id.et_modify_phone)
    EditText mEtModifyPhone; //手机号

    @Bind(R.id.et_modify_code)
    EditText mEtModifyCode; //验证码

    @Bind(R.id.btn_get_code)
    Button mGetCodeButton; // 获取验证码

    @Bind(R.id.et_modify_pass)
    EditText mEtModifyPass; //密码

    @Bind(R.id.et_modify_newpass)
    EditText mEtModifyNewpass; //新密码

    @Bind(R.id.tv_modify_login)
    TextView mTvModifyLogin; //提交并登陆
    /**
     * 传递手机号
     */
    public static ModifyPasswordFragment newInstance(String phone) {
        ModifyPasswordFragment modifyPasswordFragment = new ModifyPasswordFragment();
        Bundle bundle = new Bundle();
        // The value is stored as a Serializable but read back with getString under the same key,
        // which works because it is a String.
        bundle.putSerializable("extra_phone_num" , phone);
        modifyPasswordFragment.setArguments(bundle);
        return modifyPasswordFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            phoneNumber = getArguments().getString("extra_phone_num");
        }else{
            phoneNumber = "";
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Unregistering first stops further StatusEvents from arriving. The running timer is
        // cancelled because its callbacks write to the code button.
        EventBus.getDefault().unregister(this);
        //若正在计时则取消
        if(countDownTimer.isRunning()){
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_modify_password;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.set_modify_password);
        // The field is disabled so the reset always targets the number passed in.
        mEtModifyPhone.setText(""+phoneNumber);
        mEtModifyPhone.setEnabled(false);
        // Runs for 60 seconds in 1-second ticks. Integer division truncates, so with 44,600 ms
        // left the button reads 44秒.
        countDownTimer = new SmsCountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
            }
        };
    }


    @OnClick({R.id.btn_get_code, R.id.tv_modify_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code://获取验证码
                // Requests a reset-type code for the fixed number; the button is not disabled
                // until the server accepts.
                sendCode(phoneNumber + "", "rst_pass");
                break;
            case R.id.tv_modify_login://提交并登陆
                String smsCode = mEtModifyCode.getText().toString();
                // Nothing is sent unless both the code and the new password pass AppUtil's checks.
                if (!AppUtil.checkVerifyCode(smsCode)) {
                    return;
                }
                String newPassword = mEtModifyNewpass.getText().toString() ;
                if(!AppUtil.checkPassword(newPassword)){
                    return;
                }
                resetPassword( phoneNumber,newPassword,smsCode);
                break;

        }
    }
    //重置密码并登录
    private void resetPassword(final String phoneNumber, final String password,String verifycode) {
        // The loading dialog is hidden here on error; on success the StatusEvent handler hides it
        // once the follow-up login answers.
        showLoading(getActivity().getResources().getString(R.string.general_loading),false);
        addSubscription(ServiceFactory.getInstance().getUserApi().resetPassword(phoneNumber,password,verifycode)
                .compose(RxTransformers.<UserEntity>unwrapResult())
                .subscribe(new RxSubscriber<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity data) {
                        // The reset only changes the password; logging in is a second request that
                        // uses the same number and the new password.
                        LoginHelper.loginByAccount(phoneNumber, password);
                    }

                    @Override
                    protected void onError2(String errMsg) {
                        hideLoading();
                        ToastUtil.show(errMsg);
                    }
                }));
    }


    private void sendCode(String phone, final String type) {
        addSubscription(ServiceFactory.getInstance().getUserApi().getVerifyCode(phone, type)
                .compose(RxTransformers.<PhoneCode>unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode data) {
                        // The button is locked and the countdown started only after the server
                        // accepts; on error the button stays enabled for another try.
                        mGetCodeButton.setEnabled(false);
                        countDownTimer.start();
                    }

                    @Override
                    protected void onError2(String errMsg) {
                        ToastUtil.show(errMsg);
                    }
                }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusEvent event) {
        hideLoading();
        if (event.code == 0) {
            AccountModel.getInstance().setLogin(true);
            AccountModel.getInstance().writeToCache();
            // On success this screen pops back rather than opening the main page.
            popFragment();
        } else {
            ToastUtil.show(event.message);
        }
    }
}
