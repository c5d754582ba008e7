/** Stand-in for the Tencent iLive SDK's ILiveCallBack (not served by any registry). */
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
