/*
 * Follows and unfollows users and loads follow and fan lists through the PayApi service. Outcomes
 * go to whichever callbacks the chosen constructor supplied. Each request is an Rx chain
 * registered with addSubscription, so release can cancel every pending one through
 * clearSubscriptions before it clears the listeners. Status results use 0 for success and -1 for
 * failure. A method whose callback was not supplied still sends its request but reports nothing to
 * a listener, since every callback is null-checked.
 */
package com.valrino.live.presenter;

import com.valrino.live.api.RelationApi;
import com.valrino.live.callback2.EventCallback;
import com.valrino.live.callback2.FollowCallback;
import com.valrino.live.callback2.IntPairCallback;
import com.valrino.live.callback2.RelationsCallback;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.RelationInfo;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

import java.util.ArrayList;

public class RelationPresenter extends BasePresenter {

    private FollowCallback relationListener;
    private RelationsCallback listListener;
    private IntPairCallback followListener;
    private EventCallback blockListener;
    private RelationApi relationApi;

    /**
     * Each constructor fills only some listeners. This one serves follow, unfollow and
     * loadFollowing; followWithResult and unfollowWithResult need the IntPairCallback constructor,
     * and loadFollowers needs the two-listener one.
     */
    public RelationPresenter(FollowCallback listener) {
        relationListener = listener;
        initApi();
    }

    public RelationPresenter(IntPairCallback listener) {
        followListener = listener;
        initApi();
    }

    public RelationPresenter(FollowCallback listener1, RelationsCallback listener2) {
        relationListener = listener1;
        listListener = listener2;
        initApi();
    }

    private void initApi() {
        relationApi = ServiceFactory.getInstance().createService(RelationApi.class);
    }

    /**
     * Reports through onRelationUpdated with 0 on success and -1 on failure; no error text reaches
     * the listener.
     */
    public void follow(String uid) {
        addSubscription(ServiceFactory.getInstance().getPayApi().followUser(uid)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        if (relationListener != null) {
                            relationListener.onRelationUpdated(0);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        if (relationListener != null) {
                            relationListener.onRelationUpdated(-1);
                        }
                    }
                }));
    }

    /**
     * index is not sent to the server; it is carried into the callback so the caller knows which
     * item the reply belongs to. For example, following with index 3 yields onIndexChanged(3, 0)
     * on success.
     */
    public void followWithResult(final int index, String uid) {
        addSubscription(ServiceFactory.getInstance().getPayApi().followUser(uid)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        if (followListener != null) {
                            followListener.onIndexChanged(index, 0);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        if (followListener != null) {
                            followListener.onIndexChanged(index, -1);
                        }
                    }
                }));
    }

    /**
     * Unlike followWithResult, a failure here also shows the server's error text as a toast, and
     * results go to onCountChanged instead of onIndexChanged.
     */
    public void unfollowWithResult(final int index, String uid) {
        addSubscription(ServiceFactory.getInstance().getPayApi().unfollowUser(uid)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        if (followListener != null) {
                            followListener.onCountChanged(index, 0);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                        if (followListener != null) {
                            followListener.onCountChanged(index, -1);
                        }
                    }
                }));
    }

    /**
     * A failure shows a toast even when no listener is set, then reports -1 through
     * onRelationRemoved.
     */
    public void unfollow(String uid) {
        addSubscription(ServiceFactory.getInstance().getPayApi().unfollowUser(uid)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        if (relationListener != null) {
                            relationListener.onRelationRemoved(0);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                        if (relationListener != null) {
                            relationListener.onRelationRemoved(-1);
                        }
                    }
                }));
    }

    /**
     * unwrapResult yields the list inside the reply. On failure the listener receives an empty
     * list instead of an error, so it sees a failed load the same way as an empty result.
     */
    public void loadFollowing(String uid, int pageNum, int pageSize) {
        addSubscription(ServiceFactory.getInstance().getPayApi().getFollowList(uid, pageNum, pageSize)
                .compose(RxTransformers.<ArrayList<RelationInfo>>unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<RelationInfo>>() {
                    @Override
                    protected void onSuccess(ArrayList<RelationInfo> data) {
                        if (relationListener != null) {
                            relationListener.onRelationListLoaded(data);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        if (relationListener != null) {
                            relationListener.onRelationListLoaded(new ArrayList<RelationInfo>());
                        }
                    }
                }));
    }

    /**
     * Success is reported with a fixed first argument of 0. On failure nothing reaches the
     * listener: the error is only toasted, and only when a RelationsCallback was supplied.
     */
    public void loadFollowers(String uid, int pageNum, int pageSize) {
        addSubscription(ServiceFactory.getInstance().getPayApi().getFansList(uid, pageNum, pageSize)
                .compose(RxTransformers.<ArrayList<RelationInfo>>unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<RelationInfo>>() {
                    @Override
                    protected void onSuccess(ArrayList<RelationInfo> data) {
                        if (listListener != null) {
                            listListener.onRelationsLoaded(0, data);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        if (listListener != null) {
                            ToastUtil.show(error);
                        }
                    }
                }));
    }

    /**
     * Cancels pending requests through clearSubscriptions first, then drops the listeners.
     */
    public void release() {
        clearSubscriptions();
        followListener = null;
        blockListener = null;
        relationListener = null;
    }
}
