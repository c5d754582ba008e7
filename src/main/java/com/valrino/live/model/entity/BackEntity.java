/*
 * Read-only Gson model of one live record: JSON keys map to fields by name, snake_case included,
 * except price, which is read from unit_price. Only getters exist, so values come solely from
 * deserialization.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A published (or running) live of a member, from live/have_publish.
 */
public class BackEntity {
    private String id;
    private int mid;
    private String sex;
    private String type;
    private String title;
    private int av_room_id;
    private int watch_count;
    private int admire_count;
    private String city;
    /**
     * Deserialized from a JSON string array; null when the key is absent.
     */
    private List<String> publish_url;
    private int status;
    /**
     * Renamed from unit_price; all other fields keep their JSON names.
     */
    @SerializedName("unit_price")
    private int price;

    public String getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getAv_room_id() {
        return av_room_id;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public int getAdmire_count() {
        return admire_count;
    }

    public String getCity() {
        return city;
    }

    public List<String> getPublish_url() {
        return publish_url;
    }

    public int getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }
}
