/*
 * Shows and changes which sign-in methods are linked to the current account: phone, QQ, WeChat and
 * a password. When its views are ready it fetches the status from checkUserInfo, keeps it in
 * bindingEntity and restyles the buttons; onClick then branches on that stored status. Tapping QQ
 * or WeChat shows a loading indicator and either calls unbindAndBindThirdInfo through
 * handleWeChatCode or starts the base class's third-party login, whose onAuthSuccess feeds
 * bindAccount. Both server paths end by calling loadBindingStatus again, and its callbacks, like
 * the error callbacks, are where the indicator is hidden.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseThirdPartyLoginFragment;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.BindingEntity;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.account.fragments.ModifyPasswordFragment;
import com.valrino.live.module.user.fragments.ModifyPhoneFragment;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.CommonTopBar;

public class SettingAccountFragment extends BaseThirdPartyLoginFragment {

    @Bind(R.id.iv_set_phone)
    ImageView ivSetPhone;
    @Bind(R.id.iv_set_qq)
    ImageView ivSetQq;
    @Bind(R.id.iv_set_wechat)
    ImageView ivSetWechat;
    @Bind(R.id.btn_bound_phone)
    Button        mBtnBoundPhone;
    @Bind(R.id.btn_bound_qq)
    Button        mBtnBoundQq;
    @Bind(R.id.btn_bound_wachet)
    Button        mBtnBoundWachet;
    @Bind(R.id.rl_bound_password)
    RelativeLayout mRlBoundPassword;
    @Bind(R.id.tv_bound_password)
    TextView       mTvBoundPassword;
    @Bind(R.id.top_bar)
    CommonTopBar   mTopBar;
    @Bind(R.id.rl_bind_qq)
    RelativeLayout mRlBindQq;
    @Bind(R.id.rl_bind_wechat)
    RelativeLayout mRlBindWechat;
    @Bind(R.id.ll_bind_pass)
    LinearLayout   mLlBindPass;
    /**
     * Holds the last status returned by checkUserInfo. It stays null until the first load
     * succeeds, and onClick ignores the bind buttons until then.
     */
    private BindingEntity bindingEntity;

    public SettingAccountFragment() {
    }

    public static SettingAccountFragment newInstance() {
        return new SettingAccountFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_setting_account;
    }

    /**
     * The status request starts here, once the views exist, so updateBindingStatus can restyle the
     * bound buttons when the reply arrives.
     */
    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setTitleBar(R.string.set_safety, R.color.me_btn_color);
        loadBindingStatus();
    }

    @OnClick({R.id.btn_bound_phone, R.id.btn_bound_qq, R.id.btn_bound_wachet, R.id.rl_bound_password})
    public void onClick(View view) {
        // Lets the password row through even before the first load, because its branch is the only
        // one that does not read bindingEntity.
        if (bindingEntity == null && view.getId() != R.id.rl_bound_password) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bound_phone:
                // Only the exact string "0" opens the bind page. Any other value opens the
                // change-phone screen, seeded with the number stored in UserModel.
                if (bindingEntity.getPhone().equals("0")) {
                    UIHelper.goBindPhonePage(getActivity(), AppUtil.buildAuthUser(), false);
                } else {
                    Logger.d("手机号: " + UserModel.getInstance().getPhone());
                    showFragment(ModifyPhoneFragment.newInstance(UserModel.getInstance().getPhone()));
                }

                break;
            case R.id.btn_bound_qq:
                // "1" is the value updateBindingStatus labels as already bound. A bound QQ goes to
                // handleWeChatCode with "qq", and any other value starts a fresh QQ login. Both
                // branches show the same loading text first.
                if (bindingEntity.getQq().equals("1")) {
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    handleWeChatCode("qq");
                } else {
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    loginQq();
                }
                break;
            case R.id.btn_bound_wachet:
                // Same split as QQ, with "weixin" as the type passed to handleWeChatCode and
                // loginWeChat for the login path.
                if (bindingEntity.getWechat().equals("1")) {
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    handleWeChatCode("weixin");
                } else {
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    loginWeChat();
                }
                break;
            case R.id.rl_bound_password:
                // Not gated on the password flag: the row opens the same password screen whether
                // its label reads set or modify.
                showFragment(ModifyPasswordFragment.newInstance(UserModel.getInstance().getPhone()));
                break;
        }
    }

    /**
     * Restyles each control from its own flag. Only "1" counts as bound; anything else, including
     * "0", gets the unbound text, black text colour and the other background. Every flag must be
     * non-null, since equals is called on each. A phone value other than "1" also hides
     * mLlBindPass.
     */
    private void updateBindingStatus(BindingEntity result) {
        //手机
        if (result.getPhone().equals("1")) {
            mBtnBoundPhone.setText(getActivity().getResources().getString(R.string.bind_replace_phone));
            mBtnBoundPhone.setBackground(getActivity().getResources().getDrawable(R.drawable.general_code_btn));
            mBtnBoundPhone.setTextColor(getActivity().getResources().getColor(R.color.color_white));

        } else {
            mLlBindPass.setVisibility(View.GONE);
            mBtnBoundPhone.setText(getActivity().getResources().getString(R.string.bind_not));
            mBtnBoundPhone.setTextColor(getActivity().getResources().getColor(R.color.color_black));
            mBtnBoundPhone.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_recharg_money));
        }

        //qq
        if (result.getQq().equals("1")) {
            mBtnBoundQq.setText(getActivity().getResources().getString(R.string.bind_already));
            mBtnBoundQq.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            mBtnBoundQq.setBackground(getActivity().getResources().getDrawable(R.drawable.general_code_btn));

        } else {
            mBtnBoundQq.setText(getActivity().getResources().getString(R.string.bind_not));
            mBtnBoundQq.setTextColor(getActivity().getResources().getColor(R.color.color_black));
            mBtnBoundQq.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_recharg_money));
        }

        //微信
        if (result.getWechat().equals("1")) {
            mBtnBoundWachet.setText(getActivity().getResources().getString(R.string.bind_already));
            mBtnBoundWachet.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            mBtnBoundWachet.setBackground(getActivity().getResources().getDrawable(R.drawable.general_code_btn));

        } else {
            mBtnBoundWachet.setText(getActivity().getResources().getString(R.string.bind_not));
            mBtnBoundWachet.setTextColor(getActivity().getResources().getColor(R.color.color_black));
            mBtnBoundWachet.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_recharg_money));
        }

        //password
        if (result.getPassword().equals("1")) {
            // The password row keeps its click handler either way; only its label switches between
            // the modify and set strings.
            mTvBoundPassword.setText(getActivity().getResources().getString(R.string.bind_modify_password));

        } else {
            mTvBoundPassword.setText(getActivity().getResources().getString(R.string.bind_set_password));
        }


    }

    @Override
    protected void onAuthSuccess(AuthUser authUser) {
        // The loading indicator shown in onClick stays up through bindAccount. It is hidden only
        // when the follow-up status load or an error callback finishes. The platform name comes
        // from the auth type via AppUtil and is sent with the third-party uid.
        bindAccount(AppUtil.getPlatformName(authUser.getAuthType()), authUser.getUid());
    }

    @Override
    protected void onAuthFailed(String errorMessage) {
        // Ends a login that onClick started by hiding the indicator it showed, then reports the
        // message.
        hideLoading();
        ToastUtil.show(errorMessage);
    }

    /**
     * The stored status is replaced only on success. On error, bindingEntity keeps its previous
     * value and the buttons keep their old look. unwrapResult turns the response into the
     * BindingEntity the subscriber receives.
     */
    public void loadBindingStatus() {
        addSubscription(ServiceFactory.getInstance()
                .getWeixinApi()
                .checkUserInfo()
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<BindingEntity>() {
                    @Override
                    protected void onSuccess(BindingEntity bindingEntity) {

                        hideLoading();

                        // The qualifier is needed because the callback parameter shadows the
                        // field. Without it the field would stay null, and onClick would keep
                        // ignoring the bind buttons.
                        SettingAccountFragment.this.bindingEntity = bindingEntity;
                        updateBindingStatus(bindingEntity);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        hideLoading();
                        ToastUtil.show(errorMessage);
                    }
                }));
    }

    /**
     * Takes the platform name and uid from onAuthSuccess. Unlike the status load, the reply is not
     * unwrapped and its content is not read. Any success just triggers a fresh status load, which
     * then hides the loading indicator.
     */
    public void bindAccount(String userType, String userId) {
        addSubscription(ServiceFactory.getInstance()
                .getWeixinApi()
                .bindThirdParty(userType, userId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        loadBindingStatus();
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        hideLoading();
                        ToastUtil.show(errorMessage);
                    }
                }));
    }

    /**
     * Used for both platforms, with userType "qq" or "weixin" from onClick. It follows the same
     * pattern as bindAccount: success reloads the status so the buttons reflect the server's new
     * state, and errors hide the indicator and show the message.
     */
    public void handleWeChatCode(String userType) {
        addSubscription(ServiceFactory.getInstance()
                .getWeixinApi()
                .unbindAndBindThirdInfo(userType)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {

                        loadBindingStatus();
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        hideLoading();
                        ToastUtil.show(errorMessage);
                    }
                }));
    }

}
