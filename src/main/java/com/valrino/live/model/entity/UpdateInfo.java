/*
 * Holds one app version record read from JSON by Gson: a numeric version code, a version name, a
 * download URL, changelog text and an update_open value. It has only plain accessors, toString
 * prints all five fields, and Serializable lets it go through Java serialization.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo implements java.io.Serializable {

    /**
     * versionCode, versionName and downloadUrl have no SerializedName, so they match JSON keys
     * spelled like the fields.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /**
     * Filled from the key changelog, not updateLogo, yet toString still labels it updateLogo.
     */
    @SerializedName("changelog") private String updateLogo;
    /**
     * Read from update_open as an int, so a missing key leaves it at 0.
     */
    @SerializedName("update_open") private int updateOpen;

    public int getUpdateOpen() {
        return updateOpen;
    }

    public void setUpdateOpen(int updateOpen) {
        this.updateOpen = updateOpen;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateLogo() {
        return updateLogo;
    }

    public void setUpdateLogo(String updateLogo) {
        this.updateLogo = updateLogo;
    }

    @Override
    public String toString() {
        return "UpdateInfo" +
                "{versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateLogo='" + updateLogo + '\'' +
                ", updateOpen=" + updateOpen +
                '}';
    }
}
