/*
 * Carries an AuthUser and a public mode. LoginHelper posts it with mode 1 when the platform needs
 * a bound phone and the server reports flag 1.
 */
package com.valrino.live.event;

import com.valrino.live.model.entity.third.AuthUser;

public class ThirdLoginEvent {

    public int mode;
    private AuthUser authUser;

    public AuthUser getAuthUser() {
        return authUser;
    }

    public void setAuthUser(AuthUser authUser) {
        this.authUser = authUser;
    }
}
