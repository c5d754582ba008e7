/*
 * Runs the login flows and posts each outcome to EventBus as a StatusEvent: code 0 with a message
 * on success, -1 with the error text on failure. Each of the three login entry points first
 * fetches init info on the io scheduler and stores it in AppModel, then calls its own login
 * endpoint. On success it records account details in AccountModel and calls loginIm. loginIm signs
 * in to the live SDK; on success it triggers fetchUserInfo, which loads the app config and the
 * user profile and caches both models. Success is posted only after that caching.
 */
package com.valrino.live.presenter;

import com.valrino.live.AppContext;
import com.valrino.live.api.AccountApi;
import com.valrino.live.api.UserApi;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.event.BindEvent;
import com.valrino.live.event.StatusEvent;
import com.valrino.live.event.ThirdLoginEvent;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.AccountInfo;
import com.valrino.live.model.entity.AppEntity;
import com.valrino.live.model.entity.AppOuterInfo;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.utils.common.AppUtil;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {

    /**
     * A -1 status marks every failure path, whether it comes from the HTTP chain or from the IM
     * login.
     */
    private static void postLoginError(String message) {
        EventBus.getDefault().post(new StatusEvent(-1, message));
    }

    /**
     * Only fetchUserInfo calls this, after the user profile has been cached.
     */
    private static void postLoginSuccess(String message) {
        EventBus.getDefault().post(new StatusEvent(0, message));
    }

    /**
     * 帐号密码登录
     */
    public static void loginByAccount(final String account, final String password) {
        final AccountApi api = ServiceFactory.getInstance().getUserApi();
        // The init call runs first so AppModel holds the outer app config before the login
        // request; flatMap issues the login only after init has emitted its result.
        api.getInitInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<BaseResult<AppOuterInfo>, rx.Observable<BaseResult<AccountInfo>>>() {
                    @Override
                    public rx.Observable<BaseResult<AccountInfo>> call(BaseResult<AppOuterInfo> responseBaseResult) {
                        AppModel.getInstance().setAppOutConfig(responseBaseResult.data);
                        AppModel.getInstance().writeToCache();
                        // The arguments after the password are fixed values plus the app version
                        // name.
                        return api.loginByPassword(account, password,
                                "0.0", "0.0",
                                "3",
                                AppContext.getInstance().getVersionName(),
                                "",
                                "");
                    }
                })
                .compose(RxTransformers.<AccountInfo>unwrapResult())
                .subscribe(new RxSubscriber<AccountInfo>() {
                    @Override
                    protected void onSuccess(AccountInfo accountInfo) {
                        // Login type 1 marks an account login; the name and password are kept
                        // alongside the session id, which the phone and third-party flows do not
                        // do.
                        AccountModel.getInstance().setLoginType(1);
                        AccountModel.getInstance().setLoginName(account);
                        AccountModel.getInstance().setLoginPwd(password);
                        AccountModel.getInstance().setSessionId(accountInfo.getSessionId());
                        // Continues into the IM login with the Tencent credentials returned by the
                        // server.
                        loginIm(accountInfo.getTencentUid(), accountInfo.getTencentSign());

                    }

                    @Override
                    protected void onError2(String message) {
                        // The error text is forwarded unchanged as a -1 StatusEvent.
                        postLoginError(message);
                    }
                });
    }

    /**
     * 手机验证码登录
     */
    public static void loginByPhone(final String phone, final String code) {
        final AccountApi api = ServiceFactory.getInstance().getUserApi();
        api.getInitInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<BaseResult<AppOuterInfo>, rx.Observable<BaseResult<AccountInfo>>>() {
                    @Override
                    public rx.Observable<BaseResult<AccountInfo>> call(BaseResult<AppOuterInfo> responseBaseResult) {
                        AppModel.getInstance().setAppOutConfig(responseBaseResult.data);
                        AppModel.getInstance().writeToCache();
                        // Unlike the account flow, the coordinates are passed as doubles and no
                        // version name is sent.
                        return api.loginByMessage(phone, code, 0.0, 0.0, "3");
                    }
                })
                .compose(RxTransformers.<AccountInfo>unwrapResult())
                .subscribe(new RxSubscriber<AccountInfo>() {
                    @Override
                    protected void onSuccess(AccountInfo accountInfo) {
                        // Login type 2 marks a phone login; only the session id is stored before
                        // the IM login.
                        AccountModel.getInstance().setLoginType(2);
                        AccountModel.getInstance().setSessionId(accountInfo.getSessionId());
                        loginIm(accountInfo.getTencentUid(), accountInfo.getTencentSign());
                    }

                    @Override
                    protected void onError2(String message) {
                        postLoginError(message);
                    }
                });
    }

    /**
     * 第三方登录
     */
    public static void loginByThird(final AuthUser authUser) {
        // The platform name is derived once from the auth type and reused in both the request and
        // AccountModel.
        final String platformName = AppUtil.getPlatformName(authUser.getAuthType());
        final AccountApi api = ServiceFactory.getInstance().getUserApi();
        api.getInitInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<BaseResult<AppOuterInfo>, rx.Observable<BaseResult<AccountInfo>>>() {
                    @Override
                    public rx.Observable<BaseResult<AccountInfo>> call(BaseResult<AppOuterInfo> responseBaseResult) {
                        AppModel.getInstance().setAppOutConfig(responseBaseResult.data);
                        AppModel.getInstance().writeToCache();
                        return api.loginByThirdParty(platformName, authUser.getUid(),
                                "3", authUser.getNickName(),
                                authUser.getAvatar(), 0.0, 0.0);
                    }
                })
                .compose(RxTransformers.<AccountInfo>unwrapResult())
                .subscribe(new RxSubscriber<AccountInfo>() {
                    @Override
                    protected void onSuccess(AccountInfo accountInfo) {
                        // The stored login type is the AuthUser's auth type, not a fixed value as
                        // in the other two flows.
                        AccountModel.getInstance().setLoginType(authUser.getAuthType());
                        AccountModel.getInstance().setThirdType(platformName);
                        AccountModel.getInstance().setThirdUid(authUser.getUid());
                        AccountModel.getInstance().setSessionId(accountInfo.getSessionId());
                        // When the platform requires a bound phone there are three outcomes. Flag
                        // 1 posts a ThirdLoginEvent with mode 1; otherwise, havePwd 0 posts a
                        // BindEvent with flag 1 and an empty password; otherwise the IM login
                        // proceeds. In the first two cases this method posts no StatusEvent.
                        if (AppModel.getInstance().getPlatInfo().getNeedBindPhone()) {
                            if (accountInfo.getFlag() == 1) {
                                ThirdLoginEvent thirdLoginEvent = new ThirdLoginEvent();
                                thirdLoginEvent.mode = 1;
                                thirdLoginEvent.setAuthUser(authUser);
                                EventBus.getDefault().post(thirdLoginEvent);
                            } else {
                                if (accountInfo.getHavePwd() == 0) {
                                    BindEvent bindEvent = new BindEvent();
                                    bindEvent.setFlag(1);
                                    bindEvent.setPassword("");
                                    bindEvent.setAuthUser(authUser);
                                    EventBus.getDefault().post(bindEvent);
                                } else {
                                    loginIm(accountInfo.getTencentUid(), accountInfo.getTencentSign());
                                }
                            }
                        } else {
                            // Without the phone requirement, every successful third-party login
                            // goes straight to the IM login.
                            loginIm(accountInfo.getTencentUid(), accountInfo.getTencentSign());
                        }
                    }

                    @Override
                    protected void onError2(String message) {
                        postLoginError(message);
                    }
                });

    }

    /**
     * 获取用户信息
     */
    public static void fetchUserInfo() {
        // getInitInfoTwo carries the push client id from AppModel; its app config is cached before
        // getMyInfo is requested.
        final UserApi userApi = ServiceFactory.getInstance().getWeixinApi();
        userApi.getInitInfoTwo(AppModel.getInstance().getPushCid())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new rx.functions.Func1<BaseResult<AppEntity>, rx.Observable<BaseResult<UserEntity>>>() {
                    @Override
                    public rx.Observable<BaseResult<UserEntity>> call(BaseResult<AppEntity> responseBaseResult) {
                        AppModel.getInstance().setAppCofig(responseBaseResult.data);
                        AppModel.getInstance().writeToCache();
                        return userApi.getMyInfo();
                    }
                })
                .compose(RxTransformers.<UserEntity>unwrapResult())
                .subscribe(new RxSubscriber<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity userEntity) {
                        // This is the only place in this class that writes AccountModel to cache,
                        // so the session and login details set earlier are written only once the
                        // profile has loaded.
                        AccountModel.getInstance().writeToCache();
                        UserModel.getInstance().setUserInfo(userEntity);
                        UserModel.getInstance().writeToCache();
                        // Success is reported last, after both models have been cached.
                        postLoginSuccess("登录成功");
                    }

                    @Override
                    protected void onError2(String message) {
                        postLoginError(message);
                    }
                });

    }

    /**
     * IM登录
     */
    public static void loginIm(String tencentUid, String tencentSign) {
        // The Tencent uid and signature are stored before the IM login, so they stay set even if
        // it fails.
        AccountModel.getInstance().setTencentUid(tencentUid);
        AccountModel.getInstance().setTencentSign(tencentSign);
        // IM success hands off to fetchUserInfo; IM failure posts a fixed error text instead of
        // errmsg.
        ILiveLoginManager.getInstance().iLiveLogin(tencentUid, tencentSign, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                fetchUserInfo();
            }

            @Override
            public void onError(String module, int errcode, String errmsg) {
                postLoginError("登录失败 1021");
            }
        });
    }

    /**
     * 登出IM
     */
    public static void logoutIm() {
        // The account and user caches are cleared only if the IM logout succeeds; a logout error
        // leaves them untouched and reports nothing.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                AccountModel.getInstance().clearCache();
                UserModel.getInstance().clearCache();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }
}
