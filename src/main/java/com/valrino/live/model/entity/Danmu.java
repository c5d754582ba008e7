/*
 * Immutable once built: the constructor sets all six fields, and only time, type and text have
 * getters, so kind, default avatar and avatar URL cannot be read back through this class.
 */
package com.valrino.live.model.entity;

/**
 * One danmaku item.
 */
public class Danmu {
    private long time;
    private int type;
    private String kind;
    private int defaultAvatarRes;
    private String text;
    private String avatarUrl;

    public Danmu(long time, int type, String kind, int defaultAvatarRes, String text, String avatarUrl) {
        this.time = time;
        this.type = type;
        this.kind = kind;
        this.defaultAvatarRes = defaultAvatarRes;
        this.text = text;
        this.avatarUrl = avatarUrl;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
