/** Stand-in for the Tencent callsdk's ILVCallListener (not served by any registry). */
package com.tencent.callsdk;

public interface ILVCallListener {
    void onCallEstablish(int callId);

    void onCallEnd(int callId, int endResult, String endInfo);

    void onException(int exceptionId, int errCode, String errMsg);
}
