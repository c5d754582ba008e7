/** Stand-in for the Tencent callsdk's ILVIncomingListener (not served by any registry). */
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, String fromUserId, String strTips, String strCustom, long timeStamp);
}
