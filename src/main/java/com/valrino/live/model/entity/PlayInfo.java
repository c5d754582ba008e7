/*
 * Describes one playable stream with a live id, a list of play addresses, quality numbers and
 * width and height. It is used as the element type of RecordInfo's play set.
 */
package com.valrino.live.model.entity;

import java.io.Serializable;
import java.util.List;

public class PlayInfo implements Serializable {


    public String liveId;

    /**
     * 	播放地址
     **/
    public List<String> url;
    /**
     * 视频的清晰度
     **/
    public int definition;
    /**
     * 视频码率
     **/
    public int vbitrate;
    /**
     * fly and rtmp have no annotation and bind to JSON keys of the same names.
     */
    public String fly;
    public String rtmp;
    /**
     * 视频高
     **/
    public int vheight;
    /**
     * 视频的宽
     **/
    public int vwidth;

    /**
     * The only private field, and the only one with accessors.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // url is printed with List.toString inside quotes, for example '[a, b]'. fly, rtmp and
        // title are not printed.
        return "PlayInfo{" +
                "liveId='" + liveId + '\'' +
                ", url='" + url + '\'' +
                ", definition=" + definition +
                ", vbitrate=" + vbitrate +
                ", vheight=" + vheight +
                ", vwidth=" + vwidth +
                '}';
    }
}
