/**
 * Stand-in for the Tencent iLive SDK's ILiveLoginManager (not served by any registry): login and
 * logout succeed for any non-empty identifier and record it as the IM user of this process (the
 * signature is not checked; there is no server). Nothing in one process forces the session off
 * line; the test hook loginElsewhere stands for the IM server doing so.
 */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    private TILVBStatusListener statusListener;

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    public void iLiveLogin(String identifier, String sig, final ILiveCallBack cb) {
        final boolean ok = !TextUtils.isEmpty(identifier);
        if (ok) {
            TIMManager.getInstance().login(identifier);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) cb.onSuccess(null);
                else cb.onError("ILiveSDK", 6017, "identifier is empty");
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack cb) {
        TIMManager.getInstance().logout();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(null);
            }
        });
    }

    /**
     * Test hook, standing for the IM server when the user logged in here logs in on another
     * device: this session ends and the status listener hears 8050 (kicked out).
     */
    public void loginElsewhere() {
        TIMManager.getInstance().logout();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) statusListener.onForceOffline(8050, "kicked out by another login");
            }
        });
    }

    public String getMyUserId() {
        return TIMManager.getInstance().getLoginUser();
    }
}
