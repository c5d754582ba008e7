/*
 * Receives a page of LiveEntity items or an error message, both tagged with the refresh type so
 * the caller can tell which request answered.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.LiveEntity;

import java.util.ArrayList;

public interface LiveListCallback {

    void onLivesLoaded(int refreshType, ArrayList<LiveEntity> list);

    void onLiveListError(int refreshType, String msg);
}
