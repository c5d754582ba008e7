package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Settings loaded after sign-in (user/init_info_two): trade settings and the OSS upload info.
 * Serializable because AppModel keeps both parts in its cache.
 */
public class AppEntity implements Serializable {
    /**
     * Gson leaves a field null when its key is missing, so check both parts before use.
     */
    @SerializedName("trade_info")
    private TradeEntity tradeInfo;
    @SerializedName("oss_info")
    private OssInfo ossInfo;

    public TradeEntity getTradeInfo() {
        return tradeInfo;
    }

    public OssInfo getOssInfo() {
        return ossInfo;
    }

    /**
     * Aliyun OSS upload target; imageSp is the prefix of every image URL.
     */
    public static class OssInfo implements Serializable {
        /**
         * This nested class must stay Serializable too, or caching AppEntity fails with
         * NotSerializableException.
         */
        @SerializedName("image_sp")
        private String imageSp;
        @SerializedName("access_key_id")
        private String accessKeyId;
        @SerializedName("access_key_secret")
        private String accessKeySecret;
        /**
         * The JSON key is "bucket"; the field and its getter keep the name buckey.
         */
        @SerializedName("bucket")
        private String buckey;
        @SerializedName("end_point")
        private String endPoint;

        public String getImageSp() {
            return imageSp;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getBuckey() {
            return buckey;
        }

        public String getEndPoint() {
            return endPoint;
        }
    }
}
