/*
 * Bundles a user id, a nickname and a UserEntity, all fixed in the constructor and read back
 * through getters, with no setters.
 */
package com.valrino.live.event;

import com.valrino.live.model.entity.UserEntity;

public class UserEvent {

    private int userId;
    private String nickname;
    private UserEntity userEntity;

    public UserEvent(int userId, String nickname, UserEntity userEntity) {
        this.userId = userId;
        this.nickname = nickname;
        this.userEntity = userEntity;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
