/**
 * Stand-in for the WeChat SDK's WXAPIFactory (old package com.tencent.mm.sdk; not served by any
 * registry). There is no WeChat app in this process, so no request reaches one: sendReq answers
 * false and nothing is paid, signed in or shared.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
