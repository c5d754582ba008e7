/*
 * Holds the response for recorded video: a result code and message, a total count kept as a
 * string, and one FileSet. The FileSet describes a single recording with its duration, name, id,
 * status, cover image and play entries.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecordInfo implements Serializable {

    public int code;

    public String message;

    /**
     * 录制视频总数
     **/
    public String totalCount;

    /**
     * 单个记录录制信息
     **/
    public FileSet fileSet;


    /**
     * Details for one recording. playSet reuses PlayInfo, so each entry carries its own url list
     * and quality fields.
     */
    public static class FileSet implements Serializable {

        public int duration;

        public String fileName;

        /**
         * 录制的ID
         **/
        public String fileId;

        public String status;

        @SerializedName("image_url")
        public String imageUrl;

        /**
         * The annotation names the key "playSet" explicitly while the field is called
         * playInfoList.
         */
        @SerializedName("playSet")
        public List<PlayInfo> playInfoList;
    }
}
