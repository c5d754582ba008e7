/*
 * Wraps a version response whose android key holds an UpdateInfo, filled by Gson.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class VersionEnetity{
    @SerializedName("android")
    private UpdateInfo android;

    public UpdateInfo getAndroid() {
        return android;
    }

    public void setAndroid(UpdateInfo android) {
        this.android = android;
    }
}
