/*
 * Fetches the current user's profile, caches it in UserModel and writes it to the cache, then
 * broadcasts it on the default EventBus as a UserEvent. No callback is involved, so screens learn
 * of the new data by subscribing to UserEvent. The subscription is not kept, so nothing can cancel
 * a request once started.
 */
package com.valrino.live.presenter;

import com.valrino.live.event.UserEvent;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoLoader {

    /**
     * Static, and keeps no state; each call starts a new request. Errors are only shown as a
     * toast.
     */
    public static void loadUserInfo(){
        ServiceFactory.getInstance().getWeixinApi().getMyInfo()
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object result) {
                        BaseResult<UserEntity> wrapper = (BaseResult<UserEntity>) result;
                        // A null data field leaves the cached user untouched and is not posted.
                        UserEntity entity = wrapper.data;
                        if (entity != null) {
                            // cache the fetched user info locally
                            UserModel.getInstance().setUserInfo(entity);
                            UserModel.getInstance().writeToCache();
                        }
                        return entity;
                    }
                })
                .compose(RxTransformers.<UserEntity>applySchedulers())
                .subscribe(new RxSubscriber<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity data) {
                        // Matches the map step's null return: a reply without data posts no event.
                        if (data != null) {
                            EventBus.getDefault().post(new UserEvent(0, "", data));
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                });
    }
}
