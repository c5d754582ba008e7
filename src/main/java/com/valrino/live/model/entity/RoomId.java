/*
 * Wraps the room number read from the key "room_id" as an int, which stays 0 when absent.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class RoomId {
    @SerializedName("room_id")
    private int roomNum;//房间号

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
