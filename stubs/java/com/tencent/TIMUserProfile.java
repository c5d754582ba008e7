/**
 * Stand-in for the Tencent IM SDK's TIMUserProfile (not served by any registry): no profile data
 * lives in this process, so nick name and face url are unset (null).
 */
package com.tencent;

public class TIMUserProfile {
    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return null;
    }

    public String getFaceUrl() {
        return null;
    }
}
