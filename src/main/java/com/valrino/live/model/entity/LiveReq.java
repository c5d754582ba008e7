/*
 * Start-live request body assembled through setters and written by Gson. Several fields are
 * renamed to the server's snake_case keys, and the room number and chat room id travel as
 * av_room_id and chat_room_id. Host and location are nested objects that Gson writes as
 * sub-objects. Only title, cover, room number and location can be read back.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.model.entity.element.HOST;
import com.valrino.live.model.entity.element.LBS;

/**
 * Body of live/start.
 */
public class LiveReq {
    private String title;
    private String cover;
    @SerializedName("cover_id")
    private String coverId;
    @SerializedName("topic_id")
    private String topicId;
    /**
     * Sent under the key type. As a primitive int it is always written, so a request whose setter
     * was never called sends 0.
     */
    @SerializedName("type")
    private int liveType;
    @SerializedName("secret_key")
    private String secretKey;
    /**
     * Also a primitive, so unitPrice is present in every body and is 0 when never set.
     */
    @SerializedName("unit_price")
    private int unitPrice;
    @SerializedName("description")
    private String desc;
    /**
     * The room number is an int here while the chat room id is a String, so they are set
     * separately even when they describe the same room.
     */
    @SerializedName("av_room_id")
    private int roomNum;
    @SerializedName("chat_room_id")
    private String roomId;
    private HOST host;
    private LBS lbs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setHost(HOST host) {
        this.host = host;
    }

    public LBS getLbs() {
        return lbs;
    }

    public void setLbs(LBS lbs) {
        this.lbs = lbs;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field, secret key included, in declaration order; host
        // and lbs appear through their own toString.
        return "LiveReq{" + "title='" + title + '\'' + ", cover='" + cover + '\'' + ", coverId='" + coverId + '\'' + ", topicId='" + topicId + '\'' + ", liveType=" + liveType + ", secretKey='" + secretKey + '\'' + ", unitPrice=" + unitPrice + ", desc='" + desc + '\'' + ", roomNum=" + roomNum + ", roomId='" + roomId + '\'' + ", host=" + host + ", lbs=" + lbs + '}';
    }
}
