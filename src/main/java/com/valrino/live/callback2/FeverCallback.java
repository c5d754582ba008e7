/*
 * Receives the result of loading FeverEntity items: either the list or an error message, each
 * tagged with the refresh type.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.FeverEntity;

import java.util.ArrayList;

public interface FeverCallback {

    void onFeversLoaded(int refreshType, ArrayList<FeverEntity> list);

    void onFeverError(int refreshType, String msg);
}
