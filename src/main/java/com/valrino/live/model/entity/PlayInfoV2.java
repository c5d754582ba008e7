/*
 * Holds two public stream address strings, flv and rtmp, with no accessors.
 */
package com.valrino.live.model.entity;

public class PlayInfoV2 {


    /**
     * 播放地址
     **/
    public String flv;

    public String rtmp;


}
