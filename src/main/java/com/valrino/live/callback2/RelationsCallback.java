/*
 * Single notification delivering a RelationInfo list together with the refresh type that produced
 * it.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.RelationInfo;

import java.util.List;

public interface RelationsCallback {

    void onRelationsLoaded(int refreshType, List<RelationInfo> list);
}
