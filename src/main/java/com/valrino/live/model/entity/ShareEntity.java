package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Share settings of the platform; Serializable for the Bundle and the cached AppModel.
 */
public class ShareEntity implements Serializable {
    /**
     * With no serialVersionUID, changing fields can make older cached copies unreadable.
     */
    @SerializedName("share_content")
    private String shareContent;

    public String getShareContent() {
        return shareContent;
    }
}
