/**
 * Stand-in for the Tencent iLive SDK's ILiveSDK (not served by any registry): keeps the app id,
 * account type and the one AV context of the process (the AV engine itself is a plain stand-in).
 */
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVVideoCtrl;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();
    private final AVContext avContext = new AVContext();
    private Context context;
    private int appId;
    private int accountType;

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.accountType = accountType;
    }

    public AVContext getAVContext() {
        return avContext;
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return avContext.getVideoCtrl();
    }
}
