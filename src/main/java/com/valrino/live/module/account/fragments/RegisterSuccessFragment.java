/*
 * Post-registration screen that marks the account as logged in and opens the main page, either
 * after five seconds or at once when the button is tapped. Two independent timers start in
 * initViews: a Handler post performs the jump, and a CountDownTimer only updates the label.
 */
package com.valrino.live.module.account.fragments;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.AccountModel;
import com.valrino.live.module.UIHelper;

/**
 * 注册成功
 */
public class RegisterSuccessFragment extends BaseTitleFragment{

    @Bind(R.id.tv_regist_time)
    TextView mTvRegistTime;
    @Bind(R.id.btn_regsit_success)
    Button mBtnRegsitSuccess;
    private Runnable mJumpRunnable;
    private CountDownTimer mCountDownTimer;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so the posted jump
     * runs on that thread.
     */
    private Handler mHandler = new Handler();

    public static RegisterSuccessFragment newInstance() {
        return new RegisterSuccessFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register_success;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.regsit_title_success, R.color.white);

        mJumpRunnable = new Runnable() {
            @Override
            public void run() {
                jumpToMain();
            }
        };
        // The jump is driven by this post, not by the countdown's onFinish, so cancelling the
        // countdown alone would not stop it.
        mHandler.postDelayed(mJumpRunnable, 5000);

        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds, so 4600 ms left shows as 4s自动跳转.
                mTvRegistTime.setText(millisUntilFinished / 1000 + "s自动跳转");
            }

            @Override
            public void onFinish() {
                mTvRegistTime.setText("正在跳转...");
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Nothing may jump or tick after the page is gone.
        mHandler.removeCallbacks(mJumpRunnable);
        mCountDownTimer.cancel();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_regsit_success)
    public void onClick() {
        // Removing the pending post stops the automatic jump from opening the main page a second
        // time.
        mHandler.removeCallbacks(mJumpRunnable);
        jumpToMain();
    }

    public void jumpToMain() {
        // These are the same login-state steps as a successful phone login: set logged in, write
        // to the cache, then open the main page.
        AccountModel.getInstance().setLogin(true);
        AccountModel.getInstance().writeToCache();
        UIHelper.showMainPage(getActivity());
    }

}
