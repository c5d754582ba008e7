/*
 * Runs the main settings screen: two toggles for message options, a cache size label and rows
 * leading to account security, blacklist, help, about and logout. Each time the fragment starts,
 * loadSettings reads the account info from checkUserInfo and sets both toggles from its msgLimit
 * and allowMsg values. Flipping a toggle sends the new value straight to the server through a
 * Retrofit call, with "0" for on and "1" for off, the same encoding updateMessageSettings reads
 * back. Row taps go through onClick, which opens another fragment, clears the cache and refreshes
 * the label, or shows the logout dialog.
 */
package com.valrino.live.module.setting.fragments;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.api.UserApi;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.BindingEntity;
import com.valrino.live.ui.dialog.LoginOutDialogFragment;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.CacheUtils;
import com.valrino.live.widgets.ToggleButton;

import retrofit2.Response;

public class SettingFragment extends BaseTitleFragment implements View.OnClickListener{

    @Bind(R.id.tb_set_receive)
    ToggleButton tbSetReceive;
    @Bind(R.id.tb_set_push)
    ToggleButton tbSetPush;
    @Bind(R.id.rl_set_blacklist)
    RelativeLayout rlSetBlacklist;
    @Bind(R.id.rl_set_cache)
    RelativeLayout rlSetCache;
    @Bind(R.id.rl_set_receive)
    RelativeLayout rlSetReceive;
    @Bind(R.id.rl_set_push)
    RelativeLayout rlSetPush;
    @Bind(R.id.rl_set_help)
    RelativeLayout rlSetHelp;
    @Bind(R.id.rl_set_about)
    RelativeLayout rlSetAbout;
    @Bind(R.id.rl_set_safety)
    RelativeLayout rlSetSafety;
    @Bind(R.id.rl_set_exit)
    RelativeLayout rlSetExit;
    @Bind(R.id.tv_set_cache)
    TextView       tvSetCache;
    public SettingFragment() {
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * Reloading here rather than in initViews means the toggles are re-read from the server on
     * every start, not only when the views are first built.
     */
    @Override
    public void onStart() {
        super.onStart();

        loadSettings();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        setTitleBar(R.string.me_setting, R.color.me_btn_color);

        // The listener maps open to "0" and closed to "1". Keep this in step with
        // updateMessageSettings, which decodes the same values.
        tbSetReceive.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean isOpen) {
                // 接收消息与否
                if (isOpen) {
                    updateMsgLimit("0");
                } else {
                    updateMsgLimit("1");
                }
            }
        });

        tbSetPush.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean isUpEnable) {
                // 推送消息与否
                if (isUpEnable) {
                    updateAllowMsg("0");
                } else {
                    updateAllowMsg("1");
                }
            }
        });

        // Fills the cache label once the views exist; onClick calls it again after clearing.
        refreshCacheSize();

        // All six rows share this fragment as their listener, and onClick dispatches on their ids;
        // the toggles are handled separately above.
        rlSetAbout.setOnClickListener(this);
        rlSetHelp.setOnClickListener(this);
        rlSetBlacklist.setOnClickListener(this);
        rlSetSafety.setOnClickListener(this);
        rlSetExit.setOnClickListener(this);
        rlSetCache.setOnClickListener(this);
    }


    /**
     * 更新缓存大小显示
     */
    public void refreshCacheSize(){
        // Any exception from measuring the cache is printed and swallowed, leaving the label with
        // whatever text it had before.
        try {
            tvSetCache.setText(CacheUtils.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_set_safety://账号安全
                 showFragment(SettingAccountFragment.newInstance());
                break;
            case R.id.rl_set_blacklist://黑名单
                 showFragment(BlackFragment.newInstance());
                break;
            case R.id.rl_set_cache://清除缓存
                 // The label is refreshed only after clearAllCache returns, so it shows the size
                 // left after clearing.
                 CacheUtils.clearAllCache(getActivity());//清除缓存
                 refreshCacheSize();
                break;
            case R.id.rl_set_help://帮助与反馈
                 showFragment((BaseFragment) HelpFragment.newInstance());
                break;
            case R.id.rl_set_about://关于系统
                 showFragment(AboutFragment.newInstance());
                break;
            case R.id.rl_set_exit://注销
                // The dialog is shown through the activity's support fragment manager under the
                // tag "loginout"; this fragment does no logout work itself.
                FragmentManager fm =getActivity().getSupportFragmentManager();
                LoginOutDialogFragment editNameDialog = new LoginOutDialogFragment();
                editNameDialog.show(fm, "loginout");
                break;
        }
    }



    /**
     * Only "0" and "1" move a toggle; any other value leaves it where it is. Both flags must be
     * non-null, since equals is called on them.
     */
    private void updateMessageSettings(BindingEntity result) {
        Logger.d("绑定信息:  " + result.toString());
        if (result.getMsgLimit().equals("0")) {
            tbSetReceive.setToggleOn();
        } else if (result.getMsgLimit().equals("1")) {
            tbSetReceive.setToggleOff();
        }
        if (result.getAllowMsg().equals("0")) {
            tbSetPush.setToggleOn();
        } else if (result.getAllowMsg().equals("1")) {
            tbSetPush.setToggleOff();
        }

    }

    /**
     * Success is ignored, and on failure only a toast appears. So the toggle keeps the user's
     * choice until the next loadSettings reads the server value.
     */
    public void updateMsgLimit(String type) {
        ServiceFactory.getInstance()
                .createService(UserApi.class)
                .updateMessageLimit(type)
                .enqueue(new ApiCallback<BaseResult>() {
                    @Override
                    protected void onSuccess(Response<BaseResult> rsp) {
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show(errorMessage);
                    }
                });
    }

    /**
     * Same pattern as updateMsgLimit, for the push toggle, sending type through
     * updateSystemMsgAllowed.
     */
    public void updateAllowMsg(String type) {
        ServiceFactory.getInstance()
                .createService(UserApi.class)
                .updateSystemMsgAllowed(type)
                .enqueue(new ApiCallback<BaseResult>() {
                    @Override
                    protected void onSuccess(Response<BaseResult> rsp) {
                    }

                    @Override
                    protected void onError(String errorMessage) {
                        ToastUtil.show(errorMessage);
                    }
                });
    }


    /**
     * Uses the same checkUserInfo request as the account screen but reads only the two message
     * flags. On error the toggles keep their current positions.
     */
    public void loadSettings(){
        addSubscription(ServiceFactory.getInstance()
                .getWeixinApi()
                .checkUserInfo()
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<BindingEntity>() {
                    @Override
                    protected void onSuccess(BindingEntity bindingEntity) {

                        hideLoading();

                        updateMessageSettings(bindingEntity);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        hideLoading();
                        ToastUtil.show(errorMessage);
                    }
                }));
    }
}
