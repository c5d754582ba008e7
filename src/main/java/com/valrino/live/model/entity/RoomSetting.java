/*
 * Settings value built in one constructor call. Type and the publish flag are fixed afterwards,
 * while password and price can still be replaced through setters. Price is a String and must be
 * parsed before it is used as an amount.
 */
package com.valrino.live.model.entity;

import java.io.Serializable;

/**
 * Room type chosen in the room dialogs (2 password, 3 pay per entry, 4 pay per time); Serializable for the Bundle.
 */
public class RoomSetting implements Serializable {
    private boolean publish;
    private int type;
    /**
     * Whether password or price matters depends on type, as listed above; the class itself never
     * checks either against type.
     */
    private String password;
    private String price;

    public RoomSetting(boolean isPublish, int type, String password, String price) {
        this.publish = isPublish;
        this.type = type;
        this.password = password;
        this.price = price;
    }

    public boolean isPublish() {
        return publish;
    }

    public int getType() {
        return type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "RoomSetting{" + "publish=" + publish + ", type=" + type + ", password='" + password + '\'' + ", price='" + price + '\'' + '}';
    }
}
