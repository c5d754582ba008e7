/*
 * Holds three values that Gson reads from JSON, publish_url, watch_count and ticket, each behind a
 * plain getter and setter.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class LiveStopEntity {

    @SerializedName(value = "publish_url")
    private String publishUrl;
    @SerializedName(value = "watch_count")
    private int watchCount;
    private int ticket;

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    @Override
    public String toString() {
        return "LiveStopEntity{" +
                "publishUrl='" + publishUrl + '\'' +
                ", watchCount=" + watchCount +
                ", ticket=" + ticket +
                '}';
    }
}
