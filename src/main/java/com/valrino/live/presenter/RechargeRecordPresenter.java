/*
 * Loads one page of recharge history from the order API as an Rx stream and unwraps the result
 * envelope into a list. The list goes to a RechargeCallback together with the caller's
 * refreshType, so each reply can be matched to its request. Each subscription is registered with
 * the base presenter so that detach() can cancel it.
 */
package com.valrino.live.presenter;

import com.valrino.live.callback2.RechargeCallback;
import com.valrino.live.model.entity.RechargeRecordEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;

import java.util.ArrayList;

/**
 * Presenter for the paged recharge history; refreshType is handed back with each result.
 */
public class RechargeRecordPresenter extends BasePresenter {

    private RechargeCallback listener;

    public RechargeRecordPresenter(RechargeCallback listener) {
        this.listener = listener;
    }

    public void loadRecords(final int refreshType, int page, int pageSize) {
        // page and pageSize are sent as decimal strings, so page 2 becomes "2".
        addSubscription(ServiceFactory.getInstance().getOrderApi().getRechargeHistory("" + page, "" + pageSize)
                .compose(RxTransformers.<ArrayList<RechargeRecordEntity>>unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<RechargeRecordEntity>>() {
                    @Override
                    protected void onSuccess(ArrayList<RechargeRecordEntity> data) {
                        if (listener != null) {
                            listener.onRecordsLoaded(refreshType, data);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        if (listener != null) {
                            listener.onRecordError(refreshType, error);
                        }
                    }
                }));
    }

    /**
     * Pending requests are cancelled first and the listener is then nulled. The null checks in
     * both callbacks keep any late result away from a detached view.
     */
    public void detach() {
        clearSubscriptions();
        listener = null;
    }
}
