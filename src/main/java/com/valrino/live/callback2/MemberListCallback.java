/*
 * Delivers a loaded MemberEntity list, plus a separate signal that a refresh has completed.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.MemberEntity;

import java.util.ArrayList;

public interface MemberListCallback {

    void onMembersLoaded(ArrayList<MemberEntity> list);

    void onRefreshDone();
}
