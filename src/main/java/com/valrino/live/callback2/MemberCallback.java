/*
 * Single notification carrying one loaded MemberEntity.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.MemberEntity;

public interface MemberCallback {

    void onMemberLoaded(MemberEntity entity);
}
