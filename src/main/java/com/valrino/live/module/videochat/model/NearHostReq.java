/*
 * Extends the base live-list request with longitude and latitude strings, so a nearby-host query
 * carries a location along with the user id, alt id and list condition.
 */
package com.valrino.live.module.videochat.model;

import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;

public class NearHostReq extends BaseLiveListReq {
    public String longitude;
    public String latitude;

    public NearHostReq(String userId, String altId, LiveListCondition condition, String lon, String lat) {
        super(userId, altId, condition);
        longitude = lon;
        latitude = lat;
    }
}
