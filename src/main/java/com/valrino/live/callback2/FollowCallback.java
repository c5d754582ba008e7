/*
 * Reports a loaded RelationInfo list, and the removal or update of a single entry identified by
 * its list position.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.RelationInfo;

import java.util.List;

public interface FollowCallback {

    void onRelationListLoaded(List<RelationInfo> relationList);

    void onRelationRemoved(int position);

    void onRelationUpdated(int position);
}
