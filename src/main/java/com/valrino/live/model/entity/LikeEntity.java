/*
 * Pair of like counters that Gson fills; both are Strings, so callers parse them before any
 * arithmetic, and either is null when its key is missing.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Like counts after live/click_like; both are strings.
 */
public class LikeEntity {
    @SerializedName("total_count")
    private String totalCount;
    @SerializedName("current_count")
    private String currentCount;

    public String getTotalCount() {
        return totalCount;
    }

    public String getCurrentCount() {
        return currentCount;
    }
}
