/**
 * Stand-in for the Tencent QQ SDK's UserInfo (not served by any registry): answers with the
 * profile of the account the token was handed out for (see Tencent.answerSignedIn), or with an
 * error when no QQ account is signed in under it.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject profile = Tencent.getProfile(token.getAccessToken());
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onError(new UiError(100030, "用户未授权", null));
                } else {
                    listener.onComplete(profile);
                }
            }
        });
    }
}
