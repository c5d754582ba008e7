package com.valrino.live.base;

import android.os.Handler;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.valrino.live.model.entity.third.AuthUser;

import org.json.JSONObject;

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
     * 微信授权：请求没有送到微信时按取消处理(调用方随后才显示加载框，所以稍后再回调)
     */
    protected void loginWeChat() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!wxApi.sendReq(req)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    onAuthFailed("微信登录已取消");
                }
            });
        }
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
