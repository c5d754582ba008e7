/*
 * Loads the member list of the current live room and hands it to a MemberListCallback. loadMembers
 * starts two independent lookups at once: a paged server request whose result passes through
 * filterMembers, and an IM group member query whose user ids feed a profile lookup in
 * fetchProfiles. fetchMember appends one profile fetched by uid to a list the caller owns and
 * signals a refresh. Subscriptions go through the base presenter so release can clear them, and
 * every listener call is null-checked because results may arrive after release.
 */
package com.valrino.live.presenter;

import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.callback2.MemberListCallback;
import com.valrino.live.utils.common.ToastUtil;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class MemberPresenter extends BasePresenter {


    /**
     * Set in the constructor and nulled by release, so it may be null when any callback runs.
     */
    private MemberListCallback listener;

    /**
     * Never changed, so loadMembers always asks for page 1 with a page size of 500.
     */
    private int page = 1;

    /**
     * Reused across loads: filterMembers clears it before refilling, so the listener always
     * receives this same list object with its contents replaced, not appended.
     */
    private ArrayList<MemberEntity> members = new ArrayList<>();

    public MemberPresenter(MemberListCallback listener) {
        this.listener = listener;
    }

    /**
     * The members parameter shadows the field, so the fetched profile is added to the caller's
     * list, not to this presenter's; the listener only gets onRefreshDone and must re-read that
     * list itself. On error a toast shows and the list is unchanged.
     */
    public void fetchMember(final List<MemberEntity> members, String uid) {
        addSubscription(ServiceFactory.getInstance().getWeixinApi()
                .getProfileByTencentUid(uid)
                .compose(RxTransformers.<MemberEntity>unwrapResult())
                .subscribe(new RxSubscriber<MemberEntity>() {
                    @Override
                    protected void onSuccess(MemberEntity result) {
                        members.add(result);
                        if (listener != null) {
                            listener.onRefreshDone();
                        }
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }


    public void loadMembers() {

        // unwrapResult turns the wrapped response into its payload, and a failure arrives in
        // onError2 as a message string shown as a toast.
        addSubscription(ServiceProvider.getInstance().getOrderService().getGroupMembers(CurLiveModel.getInstance().getRoomId(), page, 500)
                .compose(RxTransformers.<ArrayList<MemberEntity>>unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<MemberEntity>>() {
                    @Override
                    protected void onSuccess(ArrayList<MemberEntity> result) {
                        filterMembers(result);
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));

        // Runs alongside the server request; its failures are dropped with no message.
        TIMValueCallBack timValueCallBack = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                //获取群成员基本信息成功
                handleGroupMembers(timGroupMemberInfos);

            }

            // Collects each member's user id in the order given, logging each one, then passes the
            // whole list on in one profile request.
            public void handleGroupMembers(List<TIMGroupMemberInfo> memberInfoList) {
                List<String> userIds = new ArrayList<>();
                for (TIMGroupMemberInfo member : memberInfoList) {
                    com.orhanobut.logger.Logger.d(member.getUser());
                    userIds.add(member.getUser());
                }
                fetchProfiles(userIds);

            }
        };

        // Issued right after the server request without waiting for it, so the two results can
        // arrive in either order.
        TIMGroupManager.getInstance().getGroupMembers(CurLiveModel.getInstance().getRoomId(), timValueCallBack);
    }

    /**
     * Asks the IM friendship manager for the profiles of all given ids in one call; a failure is
     * dropped silently.
     */
    private void fetchProfiles(List<String> userIds) {
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }
            @Override
            public void onSuccess(List<TIMUserProfile> userProfiles) {
                handleProfiles(userProfiles);
            }

            public void handleProfiles(List<TIMUserProfile> timUserProfiles) {

                for (TIMUserProfile profile : timUserProfiles) {
                    MemberEntity memberEntity = new MemberEntity();
                    memberEntity.setNickName(profile.getNickName());
                    memberEntity.setAvatar(profile.getFaceUrl());
                    memberEntity.setTencentUid(profile.getIdentifier());
                }
            }
        });
    }

    /**
     * Keeps a member only if it is non-null, has a uid and that uid differs from the host's.
     * Example: [host, A, null, B with null uid] yields [A]. Since the comparison calls equals on
     * the member's uid, a null host uid causes no exception and keeps every member that has a uid.
     */
    public void filterMembers(List<MemberEntity> orgMember) {
        members.clear();
        for (MemberEntity member : orgMember){
            if (member != null && member.getTencentUid() != null && !member.getTencentUid().equals(CurLiveModel.getInstance().getHostUid())){
                members.add(member);
            }
        }

        if (listener != null){
            listener.onMembersLoaded(members);
        }

    }

    /**
     * Call when the view goes away: clears the tracked subscriptions through the base presenter
     * and detaches the listener so later callbacks skip it.
     */
    public void release() {
        clearSubscriptions();
        listener = null;
    }
}
