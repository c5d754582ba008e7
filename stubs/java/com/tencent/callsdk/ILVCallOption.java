/** Stand-in for the Tencent callsdk's ILVCallOption (not served by any registry): one side's settings for a call. */
package com.tencent.callsdk;

public class ILVCallOption {
    final String hostId;
    String tips;
    String customParam;
    int callType;
    boolean imSupport = true;
    ILVBCallMemberListener memberListener;
    ILVCallNotificationListener notificationListener;

    public ILVCallOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVCallOption callTips(String tips) {
        this.tips = tips;
        return this;
    }

    public ILVCallOption customParam(String customParam) {
        this.customParam = customParam;
        return this;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener listener) {
        memberListener = listener;
        return this;
    }

    /** 2 = video call. */
    public ILVCallOption setCallType(int callType) {
        this.callType = callType;
        return this;
    }

    public ILVCallOption imsupport(boolean support) {
        imSupport = support;
        return this;
    }

    public ILVCallOption setNotificationListener(ILVCallNotificationListener listener) {
        notificationListener = listener;
        return this;
    }
}
