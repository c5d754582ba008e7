/*
 * Drives entering and leaving a live room as a chain of IM and AV SDK callbacks. enterRoom takes
 * the host path (create the IM group, then build AV entry parameters) or the viewer path (apply to
 * join the group, then the same AV step), chosen by UserModel.isCreateRoom. Two static flags
 * record whether the IM group is joined and whether the AV room is entered; being static they are
 * shared by every instance and are not reset by destroy. exitRoom leaves the AV room when that
 * flag is set, otherwise leaves or deletes the IM group, resets the request count, stops the audio
 * service and reports the status change.
 */
package com.valrino.live.presenter;

import android.content.Context;

import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.callback2.LiveCallback;
import com.valrino.live.suixinbo.control.LiveSession;
import com.valrino.live.suixinbo.log.ChatLog;
import com.valrino.live.suixinbo.utils.ChatLogTags;
import com.valrino.live.utils.common.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;

import java.util.ArrayList;

/**
 * 聊天室
 */

public class RoomPresenter extends BasePresenter{
    private static final String TAG = RoomPresenter.class.getSimpleName();

    /**
     * Nulled by destroy; exitRoom checks it before reporting.
     */
    private LiveCallback liveCallback;
    /**
     * Used only as a non-null check before the failure toast in joinImRoom, so that toast is
     * skipped once destroy has run.
     */
    private Context context;
    private static boolean imGroupCreated = false;
    private static boolean avRoomEntered = false;
    private ArrayList<String> pendingGroups = new ArrayList<>();
    public RoomPresenter(Context context,LiveCallback liveCallback) {
        this.context = context;
        this.liveCallback = liveCallback;
    }

    /**
     * Also the body of reconnect, so the same branch choice is repeated after an IM reconnect.
     */
    public void enterRoom() {
        if (UserModel.getInstance().isCreateRoom()) {
            createRoom();
        } else {
            ChatLog.debug(TAG,"joinLiveRoom startEnterRoom ");
            joinRoom(CurLiveModel.getInstance().getRoomNum());
        }
    }
    // 创建房间
    private void createRoom() {
        createImRoom();
    }

    /**
     * The group id is the room id string from UserModel, while the title comes from CurLiveModel;
     * the AV step later uses the separate numeric room number.
     */
    private void createImRoom() {
        String hostUid = UserModel.getInstance().getTencentUid();
        String title = CurLiveModel.getInstance().getTitle();
        String roomId = UserModel.getInstance().getRoomId();
        // The parameter object is an inner instance of the manager fetched for the host uid, while
        // createGroup is called on the default instance.
        TIMGroupManager.CreateGroupParam param = TIMGroupManager.getInstanceById(hostUid).new CreateGroupParam();
        param.setGroupType("ChatRoom");
        param.setGroupId(roomId);
        param.setGroupName(title);
        param.setIntroduction("hello world");
        param.setNotification("welcome to hello group");
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String s) {
                // 10025: the group id is already in use, continue with the existing group
                if (i == 10025) {
                    // Treated like success so a host re-entering an existing group, for example
                    // through reconnect, still sets the flag and reaches the AV step.
                    imGroupCreated = true;
                    createAvRoom(UserModel.getInstance().getRoomNum());
                } else {
                    // Any other error code ends the attempt: a toast, then the full exit path in
                    // quitRoom.
                    ToastUtil.show("创建房间失败");
                    quitRoom();
                }
            }

            @Override
            public void onSuccess(String grpId) {
                onGroupCreated(grpId);
            }

            // The flag is set before the AV step so quitImGroup later knows there is a group to
            // delete.
            public void onGroupCreated(String id) {
                imGroupCreated = true;
                createAvRoom(UserModel.getInstance().getRoomNum());
            }
        });
    }

    /**
     * Takes the numeric room number from UserModel, not the string group id used for the IM group.
     */
    private void createAvRoom(int avRoomId) {
        ChatLog.record(TAG, "create av room", "",
                "room id " + UserModel.getInstance().getRoomNum());
        enterAvRoom(avRoomId);
    }

    /**
     * Only writes a success record to the chat log; no state changes.
     */
    public void onHostVideoReady() {
        ChatLog.record(TAG, "host video ready", "" + ChatLogTags.Result.SUCCEED,
                "room id " + UserModel.getInstance().getRoomNum());
    }

    // IM 重连后重新进入房间
    public void reconnect() {
        enterRoom();
    }
    // 加入房间
    private void joinRoom(int roomNum) {
        joinImRoom(roomNum);

    }

    /**
     * The group id is the decimal string of the number, so 1234 gives "1234" with the join message
     * "申请加入1234". Both success paths then take the AV room number from CurLiveModel rather than
     * this parameter.
     */
    private void joinImRoom(final int roomId) {
        ChatLog.record(TAG, "join im chat room", "","room id " + roomId);
        TIMGroupManager.getInstance().applyJoinGroup(roomId+"", "申请加入"+roomId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // 10013: already a member of the group
                if (i == 10013) {
                    // Being a member already counts as joined: the AV step runs and the flag is
                    // set, the same outcome as onSuccess.
                    ChatLog.debug(TAG,"joinLiveRoom joinIMChatRoom callback succ ");
                    joinAvRoom(CurLiveModel.getInstance().getRoomNum());
                    imGroupCreated = true;
                } else {
                    // Any other failure is logged with its code and message, then a toast and a
                    // full exit.
                    ChatLog.record(TAG, "join im chat room",
                            "" + ChatLogTags.Result.FAILED, "resultCode:" + i + " restultMsg:" + s);
                    if (context != null) {
                        ToastUtil.show("直播已结束");
                    }
                    quitRoom();
                }
            }

            @Override
            public void onSuccess() {
                ChatLog.record(TAG, "join im chat room",
                        "" + ChatLogTags.Result.SUCCEED, "room id " + roomId);
                imGroupCreated = true;
                joinAvRoom(CurLiveModel.getInstance().getRoomNum());
            }
        });
    }

    /**
     * Same log-then-enter shape as createAvRoom, for the viewer path.
     */
    private void joinAvRoom(int roomId) {
        ChatLog.record(TAG, "join av room", "",
                "AV room id " + roomId);
        enterAvRoom(roomId);
    }


    /**
     * Public exit used by the failure paths and callers; it runs exitRoom unconditionally, unlike
     * destroy.
     */
    public void quitRoom() {
        exitRoom();
    }

    /**
     * Runs exitRoom only when the AV flag is set, then detaches the callback and context so later
     * SDK callbacks cannot reach them.
     */
    public void destroy() {
        if (avRoomEntered) {
            exitRoom();
        }
        liveCallback = null;
        context = null;

    }

    /**
     * The two branches exclude each other: with the AV flag set only AVContext.exitRoom is called;
     * the IM cleanup, counter reset, audio stop and status callback happen only when it is not
     * set.
     */
    private void exitRoom() {
        ChatLog.debug(TAG, "quit av room", "", "");
        if (avRoomEntered) {
            AVContext avContext  = LiveSession.getInstance().getAVContext();
            if (avContext != null) {
                avContext.exitRoom();
            }
        } else {
            quitImGroup();
            CurLiveModel.getInstance().setCurrentRequestCount(0);
            stopTraeService();
            if (liveCallback != null) {
                liveCallback.onLiveStatusChanged(UserModel.getInstance().getIdStatus(), true, null);
            }
        }
    }

    private void quitImGroup() {
        if (imGroupCreated) {
            // id status 1 is the host, who deletes the group; others only leave it
            if (UserModel.getInstance().getIdStatus() == 1) {
                // The flag is cleared only on success, so after a failed delete it stays set and
                // the next exit tries again.
                TIMGroupManager.getInstance().deleteGroup(CurLiveModel.getInstance().getRoomNum() + "", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ChatLog.debug(TAG, "delete im room", "" + ChatLogTags.Result.FAILED,
                                "resultCode:" + i + " restultMsg:" + s);
                    }

                    @Override
                    public void onSuccess() {
                        ChatLog.debug(TAG, "delete im room", "" + ChatLogTags.Result.SUCCEED,
                                "room id " + CurLiveModel.getInstance().getRoomNum());
                        imGroupCreated = false;
                    }
                });
                // Issued right away without waiting for the delete result, and keyed by the
                // UserModel room number rather than the CurLiveModel one used above.
                TIMManager.getInstance().deleteConversation(TIMConversationType.Group, UserModel.getInstance().getRoomNum() + "");
            } else {
                // Members who are not the host only quit the group, with the same clear-on-success
                // rule for the flag.
                TIMGroupManager.getInstance().quitGroup(CurLiveModel.getInstance().getRoomNum() + "", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ChatLog.debug(TAG, "quite im room", "" + ChatLogTags.Result.FAILED,
                                "resultCode:" + i + " restultMsg:" + s);
                    }

                    @Override
                    public void onSuccess() {
                        ChatLog.debug(TAG, "quite im room", "" + ChatLogTags.Result.SUCCEED,
                                "room id " + CurLiveModel.getInstance().getRoomNum());
                        imGroupCreated = false;

                    }
                });
            }
        }
    }

    /**
     * Fills an entry parameter builder by role: the host gets auth -1 with no buffer, role "Host",
     * room auto-creation and both mic and speaker on; anyone else gets auth 170, role
     * "NormalMember", no auto-creation and the speaker only.
     */
    private void enterAvRoom(int avRoomId) {
        ChatLog.debug(TAG,"createlive joinLiveRoom enterAVRoom "+avRoomId);
        LiveSession.getInstance().getAVContext();

        AVRoomMulti.EnterParam.Builder builder = new AVRoomMulti.EnterParam.Builder(avRoomId);
        if (UserModel.getInstance().getIdStatus() == 1) {
            builder.auth(-1L, null)
                    .avControlRole("Host")
                    .autoCreateRoom(true)
                    .isEnableMic(true)
                    .isEnableSpeaker(true);
        } else {
            builder.auth(170L, null)
                    .avControlRole("NormalMember")
                    .autoCreateRoom(false)
                    .isEnableSpeaker(true);

        }
        // Audio category 0 and video receive mode 1 apply to both roles.
        builder.audioCategory(0);
        builder.videoRecvMode(1);
    }

    /**
     * Each link of the session, AV context and audio control chain is null-checked, so this does
     * nothing when any of them is absent.
     */
    private void stopTraeService() {
        if (LiveSession.getInstance() != null && LiveSession.getInstance().getAVContext() != null && LiveSession.getInstance().getAVContext().getAudioCtrl() != null) {
            LiveSession.getInstance().getAVContext().getAudioCtrl().stopTRAEService();
        }
    }
}
