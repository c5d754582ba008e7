/*
 * Fetches one page of live sessions through LiveApi.searchLives and reports the list or the error
 * to a LiveListCallback. Each reply is tagged with the caller's int. release clears the listener
 * so late replies are dropped.
 */
package com.valrino.live.presenter;

import com.valrino.live.api.LiveApi;
import com.valrino.live.callback2.LiveListCallback;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;

import java.util.ArrayList;

import retrofit2.Response;

public class LiveListPresenter extends BasePresenter {

    private LiveApi api;
    private LiveListCallback listener;

    public LiveListPresenter(LiveListCallback listener) {
        this.listener = listener;
        api = ServiceFactory.getInstance().createService(LiveApi.class);
    }

    /**
     * tag is never sent to the server; it is only echoed back, letting one callback tell apart
     * several loads in flight. The paging and filter arguments pass through unchanged as strings.
     */
    public void loadLives(final int tag, String page, String pageSize, String topId, String type) {
        api.searchLives(page, pageSize, topId, type).enqueue(new ApiCallback<BaseResult<ArrayList<LiveEntity>>>() {
            @Override
            protected void onSuccess(Response<BaseResult<ArrayList<LiveEntity>>> response) {
                if (listener != null) {
                    listener.onLivesLoaded(tag, response.body().data);
                }
            }

            @Override
            protected void onError(String error) {
                if (listener != null) {
                    listener.onLiveListError(tag, error);
                }
            }
        });
    }

    public void release(){
        listener = null;
    }
}
