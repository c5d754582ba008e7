/*
 * Loads a fans fever ranking through LiveApi and hands the result to a FeverCallback. Each
 * loadFevers call enqueues one asynchronous request and returns its requestId with the result, so
 * the caller can tell overlapping responses apart. After detach the callback is null, so late
 * responses and errors are discarded.
 */
package com.valrino.live.presenter;

import com.valrino.live.api.LiveApi;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.FeverEntity;
import com.valrino.live.callback2.FeverCallback;

import java.util.ArrayList;

import retrofit2.Response;

public class FeverPresenter extends BasePresenter {

    private FeverCallback view;

    public FeverPresenter(FeverCallback view) {
        this.view = view;
    }

    public void loadFevers(final int requestId, String groupId, int id, String userId, String unpackPrice, String bureauNo) {
        LiveApi liveApi = ServiceFactory.getInstance().createService(LiveApi.class);
        // The numeric id is sent as its decimal string; for example, 42 becomes "42".
        liveApi.getFansFeverRanking(groupId, String.valueOf(id), userId, unpackPrice, bureauNo)
                .enqueue(new ApiCallback<BaseResult<ArrayList<FeverEntity>>>() {
                    @Override
                    protected void onSuccess(Response<BaseResult<ArrayList<FeverEntity>>> response) {
                        if(view != null) {
                            // Passes on the data field of the response body together with the
                            // requestId of the call.
                            view.onFeversLoaded(requestId, response.body().data);
                        }
                    }

                    @Override
                    protected void onError(String error) {
                        if(view != null) {
                            view.onFeverError(requestId, error);
                        }
                    }
                });
    }

    public void detach() {
        view = null;
    }

}
