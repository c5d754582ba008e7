/** Stand-in for the Tencent callsdk's ILVBCallMemberListener (not served by any registry). */
package com.tencent.callsdk;

public interface ILVBCallMemberListener {
    void onCameraEvent(String id, boolean enable);

    void onMicEvent(String id, boolean enable);

    void onMemberEvent(String id, boolean enter);
}
