/*
 * Top-level container that Gson fills from a JSON object with four nested sections, each kept as
 * its own object behind a getter and setter. The LiveConfig section is read from its own key,
 * declared below the accessors. Field position does not matter to Gson.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class AppOuterInfo {
    @SerializedName(value = "plat_info")
    private PlatInfo platInfo;
    @SerializedName(value = "web_info")
    private WebInfo webInfo;
    @SerializedName(value = "app_info")
    private AppInfo appInfo;

    public PlatInfo getPlatInfo() {
        return platInfo;
    }

    public void setPlatInfo(PlatInfo platInfo) {
        this.platInfo = platInfo;
    }

    public WebInfo getWebInfo() {
        return webInfo;
    }

    public void setWebInfo(WebInfo webInfo) {
        this.webInfo = webInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @SerializedName(value = "tencent")
    private LiveConfig liveConfig;

    public LiveConfig getLiveConfig() {
        return liveConfig;
    }

    public void setLiveConfig(LiveConfig liveConfig) {
        this.liveConfig = liveConfig;
    }

    /**
     * WebInfo and AppInfo each keep one private field with no accessor and no toString override,
     * so toString below prints them with Object's default text.
     */
    public static class WebInfo {
        private String apiUrl;
    }

    public static class AppInfo {
        private String adUrl;
    }

    @Override
    public String toString() {
        return "AppOuterInfo{" +
                "platInfo=" + platInfo +
                ", webInfo=" + webInfo +
                ", appInfo=" + appInfo +
                ", liveConfig=" + liveConfig +
                '}';
    }
}
