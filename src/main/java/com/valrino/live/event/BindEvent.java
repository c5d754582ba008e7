/*
 * Carries a binding request. LoginHelper.loginByThird posts one with flag 1, an empty password and
 * the AuthUser when the server reports that the third-party account has no password.
 */
package com.valrino.live.event;

import com.valrino.live.model.entity.third.AuthUser;

public class BindEvent {

    public int flag;
    private String password;
    private AuthUser authUser;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public AuthUser getAuthUser() {
        return authUser;
    }

    public void setAuthUser(AuthUser authUser) {
        this.authUser = authUser;
    }
}
