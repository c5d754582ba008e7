/*
 * Delivers either the LiveStopEntity from stopping a live or a failure message.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.LiveStopEntity;

public interface LiveStopCallback {

    void onLiveStopped(LiveStopEntity liveStopEntity);

    void onStopFailed(String msg);
}
