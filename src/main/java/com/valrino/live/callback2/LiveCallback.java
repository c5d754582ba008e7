/*
 * Reports a live status change with its start flag, the LiveEntity and the refresh type.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.LiveEntity;

public interface LiveCallback {

    void onLiveStatusChanged(int refreshType, boolean start, LiveEntity liveEntity);
}
