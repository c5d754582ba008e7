/*
 * Title fragment base that runs WeChat or QQ authorization and reduces either outcome to one call
 * of onAuthSuccess with an AuthUser or onAuthFailed with a message. The WeChat answer arrives as
 * an EventBus event, so the fragment registers once a request is sent and unregisters with its
 * view. The code is then exchanged over WeChatApi for a token and the profile. QQ reports through
 * SDK listeners.
 */
package com.valrino.live.base;

import android.os.Handler;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.valrino.live.api.WeChatApi;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.model.entity.third.WXUser;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 第三方(微信/QQ)授权：授权成功交给 onAuthSuccess，失败或取消交给 onAuthFailed
 */
public abstract class BaseThirdPartyLoginFragment extends BaseTitleFragment {

    /**
     * AuthUser 的授权类型；1、2 是账号登录和短信登录的 loginType，这里不能用
     */
    public static final int AUTH_TYPE_WECHAT = 3;
    public static final int AUTH_TYPE_QQ = 4;

    protected abstract void onAuthSuccess(AuthUser authUser);

    protected abstract void onAuthFailed(String errMsg);

    /**
     * 微信授权：请求没有送到微信时按取消处理(调用方随后才显示加载框，所以稍后再回调)；
     * 微信的回答由 WXEntryActivity 经 EventBus 交给 onMessageEvent
     */
    protected void loginWeChat() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!wxApi.sendReq(req)) {
            // new Handler() binds to the calling thread's looper, so loginWeChat must be called
            // from a looper thread such as the main thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    onAuthFailed("微信登录已取消");
                }
            });
        } else if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 微信授权的回答：用 code 换 access_token 和 openid，再取昵称和头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendAuth.Resp resp) {
        // Cancellation maps to the same fixed text as a failed send; any other non-OK code passes
        // errStr through.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            onAuthFailed(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "微信登录已取消" : resp.errStr);
            return;
        }
        final WeChatApi weChatApi = ServiceProvider.getInstance().getWeixinService();
        // Two chained calls: the authorization code gets a token carrying the access token and
        // openid, flatMap uses them to fetch the profile, and the subscription is kept so
        // onDestroyView cancels it.
        addSubscription(weChatApi
                .getWeChatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", resp.code, "authorization_code")
                .flatMap(new Func1<WXUser, Observable<WXUser>>() {
                    @Override
                    public Observable<WXUser> call(WXUser token) {
                        return weChatApi.getWeChatUserInfo(token.getAccessToken(), token.getOpenId());
                    }
                })
                .compose(RxTransformers.<WXUser>applySchedulers())
                .subscribe(new RxSubscriber<WXUser>() {
                    @Override
                    protected void onSuccess(WXUser user) {
                        // For WeChat the unionId, not the openid, becomes the AuthUser id, whereas
                        // QQ uses the openid.
                        onAuthSuccess(new AuthUser(AUTH_TYPE_WECHAT, user.getUnionId(),
                                user.getNickName(), user.getHeadImgUrl()));
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        onAuthFailed(errorMessage);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so a late WeChat answer does not reach a fragment
        // whose views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * QQ授权：登录拿到 openid 和 token，再取昵称和头像
     */
    protected void loginQq() {
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        tencent.login(getActivity(), "all", new AuthListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                // The token and openid from the login reply are stored on the Tencent object so
                // that getQQToken below can authorize the profile request; optString yields an
                // empty string for missing keys.
                tencent.setOpenId(json.optString("openid"));
                tencent.setAccessToken(json.optString("access_token"), json.optString("expires_in"));
                new UserInfo(getActivity(), tencent.getQQToken()).getUserInfo(new AuthListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject info = (JSONObject) response;
                        onAuthSuccess(new AuthUser(AUTH_TYPE_QQ, tencent.getOpenId(),
                                info.optString("nickname"), info.optString("figureurl_qq_2")));
                    }
                });
            }
        });
    }

    /**
     * Shared base listener: subclasses supply only onComplete, and every error or cancel from
     * login or from the profile lookup ends in onAuthFailed.
     */
    private abstract class AuthListener implements IUiListener {
        @Override
        public void onError(UiError error) {
            onAuthFailed(error.errorMessage);
        }

        @Override
        public void onCancel() {
            onAuthFailed("QQ登录已取消");
        }
    }
}
