/*
 * Immutable result of a third-party sign-in: all four fields are set once by the constructor and
 * only read afterwards. The meaning of authType values is decided by the code that builds each
 * instance.
 */
package com.valrino.live.model.entity.third;

import java.io.Serializable;

/**
 * User returned by a third-party sign-in; Serializable for the intent extra.
 */
public class AuthUser implements Serializable {
    private int authType;
    private String uid;
    private String nickName;
    private String avatar;

    public AuthUser(int authType, String uid, String nickName, String avatar) {
        this.authType = authType;
        this.uid = uid;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public int getAuthType() {
        return authType;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
