/*
 * Receives recharge records or an error message; both carry the refresh type, so one
 * implementation can serve first loads and later page loads.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.RechargeRecordEntity;

import java.util.ArrayList;

public interface RechargeCallback {

    void onRecordsLoaded(int refreshType, ArrayList<RechargeRecordEntity> list);

    void onRecordError(int refreshType, String msg);
}
