/** Stand-in for the Tencent IM SDK's TIMValueCallBack (not served by any registry). */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
