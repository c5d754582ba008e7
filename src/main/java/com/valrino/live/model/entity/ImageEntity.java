/*
 * Upload reply that Gson fills; its two getters expose the image_id and image_url keys, and each
 * is null when the reply omits it.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded image (user/upload_pic).
 */
public class ImageEntity {
    @SerializedName("image_id")
    private String imageId;
    @SerializedName("image_url")
    private String imageUrl;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
