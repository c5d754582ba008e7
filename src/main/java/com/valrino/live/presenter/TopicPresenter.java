/*
 * Loads the topic list through LiveApi.getTopics with fixed paging arguments and hands the result
 * to a TopicCallback. The error message is delivered through the same callback. release drops the
 * callback so a late reply is ignored.
 */
package com.valrino.live.presenter;

import com.valrino.live.api.LiveApi;
import com.valrino.live.callback2.TopicCallback;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.TopicEntity;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;

import java.util.ArrayList;

import retrofit2.Response;

public class TopicPresenter extends BasePresenter {

    private LiveApi api;
    private TopicCallback listener;

    public TopicPresenter(TopicCallback listener) {
        this.listener = listener;
        createApi();
    }

    private void createApi() {
        api = ServiceFactory.getInstance().createService(LiveApi.class);
    }

    public void loadTopics(){
        // Both string arguments are fixed, so every call asks for the same page; loadTopics takes
        // no parameters to vary them.
        api.getTopics("1", "100").enqueue(new ApiCallback<BaseResult<ArrayList<TopicEntity>>>() {
            @Override
            protected void onSuccess(Response<BaseResult<ArrayList<TopicEntity>>> response) {
                if(listener != null){
                    listener.onTopicsLoaded(response.body().data);
                }
            }

            @Override
            protected void onError(String msg) {
                if(listener != null){
                    listener.onTopicSelected(msg);
                }
            }
        });
    }

    public void release(){
        listener = null;
    }
}
