package com.valrino.live.model;

/**
 * An anchor of the selected-list grid; only the nickname is filled.
 */
public class AnchorInfo {
    /**
     * Null until setNickName is called; the getter returns it unchanged.
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
