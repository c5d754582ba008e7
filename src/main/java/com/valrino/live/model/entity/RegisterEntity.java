/*
 * Holds the three strings returned for a cloud login, each with plain accessors. toString prints
 * all of them, usersig included, in one comma-separated line.
 */
package com.valrino.live.model.entity;

/**
 * 腾讯云登录实体类
 */
public class RegisterEntity {
    private String identify;
    private String usersig;
    private String nickname;

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "identify: " + identify + ", usersig: " + usersig + ", nickname: " + nickname;
    }
}
