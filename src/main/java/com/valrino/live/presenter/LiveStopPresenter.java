/*
 * Fetches the end-of-live summary for one live id through the LiveApi service and hands the result
 * to a LiveStopCallback. Success delivers the body's data to onLiveStopped, and failure delivers a
 * message string to onStopFailed.
 */
package com.valrino.live.presenter;

import com.valrino.live.api.LiveApi;
import com.valrino.live.callback2.LiveStopCallback;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LiveStopEntity;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;

import retrofit2.Response;

/**
 * Presenter that loads the summary of a finished live (tickets, watch count).
 */
public class LiveStopPresenter extends BasePresenter {

    private LiveApi api;
    private LiveStopCallback listener;

    public LiveStopPresenter(LiveStopCallback listener) {
        this.listener = listener;
        api = ServiceFactory.getInstance().createService(LiveApi.class);
    }

    public void loadStopInfo(String liveId) {
        // The request is queued asynchronously, so both branches run later. Each branch checks the
        // listener for null, so a presenter built with a null listener drops the result quietly.
        api.getEndLiveInfo(liveId).enqueue(new ApiCallback<BaseResult<LiveStopEntity>>() {
            @Override
            protected void onSuccess(Response<BaseResult<LiveStopEntity>> response) {
                if (listener != null) {
                    listener.onLiveStopped(response.body().data);
                }
            }

            @Override
            protected void onError(String msg) {
                if (listener != null) {
                    listener.onStopFailed(msg);
                }
            }
        });
    }
}
