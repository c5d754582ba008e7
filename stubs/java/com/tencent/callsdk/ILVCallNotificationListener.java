/** Stand-in for the Tencent callsdk's ILVCallNotificationListener (not served by any registry). */
package com.tencent.callsdk;

public interface ILVCallNotificationListener {
    void onRecvNotification(int callId, ILVCallNotification notification);
}
