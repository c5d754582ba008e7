/** Stand-in for the Tencent callsdk's ILVCallNotification (not served by any registry): a message inside a call. */
package com.tencent.callsdk;

import java.util.ArrayList;
import java.util.List;

public class ILVCallNotification {
    private int notifId;
    private String userInfo;
    final List<String> targets = new ArrayList<>();

    public void setNotifId(int notifId) {
        this.notifId = notifId;
    }

    public int getNotifId() {
        return notifId;
    }

    public void addTarget(String identifier) {
        targets.add(identifier);
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
