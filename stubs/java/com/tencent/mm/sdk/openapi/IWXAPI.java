/** Stand-in for the WeChat SDK's IWXAPI (old package com.tencent.mm.sdk; not served by any registry): hands requests to the WeChat app and its answers to the app's handler. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Returns whether the request reached the WeChat app. */
    boolean sendReq(BaseReq req);

    /** Hands the WeChat app's answer in this intent (one of the app's wxapi activities) to the handler; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
