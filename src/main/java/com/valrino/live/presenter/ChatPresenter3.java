/*
 * Loads and edits member profiles through the Weixin API service with Rx, keeping each request in
 * BasePresenter so onDestroy can cancel them. The two constructors fill different listeners. The
 * Context form serves start, which loads the room host's profile. The single-argument form serves
 * loadMemberInfo and sendLike. The update methods share updateProfile, which reloads the current
 * user's info on success. Results are dropped once onDestroy clears the listeners.
 */
package com.valrino.live.presenter;

import android.content.Context;

import com.valrino.live.callback2.LikeCallback;
import com.valrino.live.callback2.MemberCallback;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LikeEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

import rx.Observable;

/**
 * 个人资料：加载主播/成员资料、点赞、修改年龄/地区/性别/情感
 * （直播间用 (Context, MemberCallback)，主页用 LikeCallback，编辑资料页修改后重新加载自己的资料）
 */
public class ChatPresenter3 extends BasePresenter {

    private MemberCallback memberCallback;
    private LikeCallback likeCallback;

    public ChatPresenter3(Context context, MemberCallback memberCallback) {
        this.memberCallback = memberCallback;
    }

    /**
     * Anything that is not a LikeCallback leaves both listeners null, so loads and likes then
     * finish without notifying anyone.
     */
    public ChatPresenter3(Object listener) {
        if (listener instanceof LikeCallback) {
            likeCallback = (LikeCallback) listener;
        }
    }

    /** 加载当前直播间主播的资料 */
    public void start() {
        // The host's member id comes from CurLiveModel. After unwrapResult, onSuccess receives a
        // MemberEntity.
        addSubscription(ServiceFactory.getInstance().getWeixinApi().getProfile(CurLiveModel.getInstance().getHostMid())
                .compose(RxTransformers.<MemberEntity>unwrapResult())
                .subscribe(new RxSubscriber<MemberEntity>() {
                    @Override
                    protected void onSuccess(MemberEntity member) {
                        if (memberCallback != null) {
                            memberCallback.onMemberLoaded(member);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }

    /** 加载成员资料 */
    public void loadMemberInfo(int type, String mid) {
        // The result goes to likeCallback, not memberCallback, so it is delivered only when the
        // single-argument constructor was given a LikeCallback.
        addSubscription(ServiceFactory.getInstance().getWeixinApi().getProfile(mid)
                .compose(RxTransformers.<MemberEntity>unwrapResult())
                .subscribe(new RxSubscriber<MemberEntity>() {
                    @Override
                    protected void onSuccess(MemberEntity member) {
                        if (likeCallback != null) {
                            likeCallback.onMemberInfoLoaded(member);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }

    /** 给成员点赞 */
    public void sendLike(String mid, String count) {
        // count is sent as given. A failure goes to likeCallback.onLikeFailed instead of a toast.
        addSubscription(ServiceFactory.getInstance().getWeixinApi().clickLike(mid, count)
                .compose(RxTransformers.<LikeEntity>unwrapResult())
                .subscribe(new RxSubscriber<LikeEntity>() {
                    @Override
                    protected void onSuccess(LikeEntity like) {
                        if (likeCallback != null) {
                            likeCallback.onLiked(like);
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        if (likeCallback != null) {
                            likeCallback.onLikeFailed(error);
                        }
                    }
                }));
    }

    /**
     * Each profile update builds one API call and hands it to updateProfile.
     */
    public void updateAge(String age) {
        updateProfile(ServiceFactory.getInstance().getWeixinApi().updateAge(age));
    }

    public void updateSite(String province, String city) {
        updateProfile(ServiceFactory.getInstance().getWeixinApi().updateLocation(province, city));
    }

    public void updateSex(String sex) {
        updateProfile(ServiceFactory.getInstance().getWeixinApi().updateSex(sex));
    }

    public void updateEmotion(String emotion) {
        updateProfile(ServiceFactory.getInstance().getWeixinApi().updateEmotion(emotion));
    }

    /** 修改成功后重新加载自己的资料（UserEvent 通知界面） */
    private void updateProfile(Observable<BaseResult> request) {
        // applySchedulers is used without unwrapping, so onSuccess receives the raw BaseResult.
        addSubscription(request.compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        // A success triggers a full reload of the current user's info rather than
                        // patching fields locally.
                        UserInfoLoader.loadUserInfo();
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }

    public void onDestroy() {
        // Pending requests are cancelled first, then the listeners are dropped, so any late result
        // meets the null checks.
        clearSubscriptions();
        memberCallback = null;
        likeCallback = null;
    }
}
