/**
 * Stand-in for the Tencent QQ SDK's Tencent (not served by any registry). There is no QQ app in
 * this process: a sign-in answers "cancelled" and a share answers "cancelled". Only a test's own
 * call to {@link #answerSignedIn} makes the next sign-in answer with that account; the account's
 * profile is then kept for {@link com.tencent.connect.UserInfo} under the access token handed out.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    private static JSONObject nextAccount;
    private static final Map<String, JSONObject> PROFILES = new HashMap<>();

    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** For tests: the next {@link #login} signs in as this QQ account instead of being cancelled. */
    public static synchronized void answerSignedIn(String openId, String nickName, String avatarUrl) {
        try {
            nextAccount = new JSONObject().put("openid", openId)
                    .put("nickname", nickName).put("figureurl_qq_2", avatarUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The profile of the account signed in with this access token, or null. */
    public static synchronized JSONObject getProfile(String accessToken) {
        return PROFILES.get(accessToken);
    }

    private static synchronized JSONObject takeSignIn() throws JSONException {
        JSONObject account = nextAccount;
        nextAccount = null;
        if (account == null) {
            return null;
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        JSONObject profile = new JSONObject().put("ret", 0)
                .put("nickname", account.getString("nickname"))
                .put("figureurl_qq_2", account.getString("figureurl_qq_2"));
        PROFILES.put(accessToken, profile);
        return new JSONObject().put("ret", 0).put("openid", account.getString("openid"))
                .put("access_token", accessToken).put("expires_in", "7776000");
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer;
        try {
            answer = takeSignIn();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onCancel();
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Hands an activity result from the QQ app on; this stand-in never starts one, so none is its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
