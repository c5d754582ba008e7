/*
 * Delivers either a loaded UserEntity or an error message.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.UserEntity;

public interface UserCallback {

    void onUserLoaded(UserEntity entity);

    void onUserError(String msg);
}
