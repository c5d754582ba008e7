/** Stand-in for the Tencent IM SDK's TIMGroupMemberInfo (not served by any registry). */
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
