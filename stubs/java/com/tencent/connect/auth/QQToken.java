/** Stand-in for the Tencent QQ SDK's QQToken (not served by any registry): the signed-in QQ account's open id and access token. */
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The expiry is the QQ app's business; this stand-in keeps only the token. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }
}
