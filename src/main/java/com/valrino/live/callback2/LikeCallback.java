package com.valrino.live.callback2;

import com.valrino.live.model.entity.LikeEntity;
import com.valrino.live.model.entity.MemberEntity;

/**
 * onLiked carries a like result, onMemberInfoLoaded a member record, and onLikeFailed an error message.
 */
public interface LikeCallback {

    void onLiked(LikeEntity entity);

    void onMemberInfoLoaded(MemberEntity memberEntity);

    void onLikeFailed(String msg);
}
