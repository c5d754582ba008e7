/*
 * Runs the live room's messaging and local camera control. Commands travel as Tencent IM custom
 * elements holding JSON with userAction and actionParam. sendCmd sends them to the room group and
 * sendCmdToUser to one member. Incoming messages reach update through MessageObservable, and
 * handleCmd dispatches them to the ChatRoomCallback. Call order matters: start registers the
 * observer, pause and resume gate delivery, and onDestroy unregisters and clears callback and
 * context, after which commands are ignored.
 */
package com.valrino.live.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.valrino.live.callback2.ChatRoomCallback;
import com.valrino.live.callback2.LiveCallback;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.ChatInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.suixinbo.control.LiveSession;
import com.valrino.live.suixinbo.log.ChatLog;
import com.valrino.live.suixinbo.observable.MessageObservable;
import com.valrino.live.ui.activity.LiveActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 直播间消息与音视频：群（房间）和单聊里收发命令 {"userAction": cmd, "actionParam": param}，
 * 按命令回调直播间，并控制自己的摄像头和角色
 */
public class ChatPresenter2 implements Observer {
    private static final String TAG = ChatPresenter2.class.getSimpleName();

    /**
     * Command codes are sent and matched as plain ints in userAction, so they must agree with the
     * codes other clients send. handleCmd maps each one to a ChatRoomCallback call.
     */
    private static final int CMD_ENTER = 1;              //进入房间
    private static final int CMD_EXIT = 2;               //离开房间
    private static final int CMD_PRAISE = 3;             //点赞
    private static final int CMD_HOST_LEAVE = 4;         //主播暂时离开
    private static final int CMD_HOST_BACK = 5;          //主播回来
    private static final int CMD_CHAT = 6;               //聊天（ChatInfo）
    private static final int CMD_GIFT = 7;               //礼物（GiftInfo）
    private static final int CMD_INVITE = 2049;          //主播邀请连麦（单聊）
    private static final int CMD_CANCEL_INTERACT = 2050; //取消邀请或结束连麦（参数为对方 id）
    private static final int CMD_REFUSE = 2052;          //拒绝连麦（单聊给主播）
    private static final int CMD_INVITE_TIMEOUT = 2057;  //邀请超时（参数为对方 id）

    private Context context;
    private ChatRoomCallback callback;
    /**
     * While false (after pause), update drops incoming messages rather than queueing them.
     */
    private boolean receiving = true;
    /**
     * Set by pause for a host, so resume sends CMD_HOST_BACK only after a matching CMD_HOST_LEAVE.
     */
    private boolean hostAway = false;
    /**
     * A single Gson instance is reused to parse the chat and gift params.
     */
    private final Gson gson = new Gson();

    public ChatPresenter2(Context context, ChatRoomCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** 开始接收房间消息，观众通知房间自己进入 */
    public void start() {
        // The observer is added before the enter command goes out, so messages that follow it are
        // already observed.
        MessageObservable.getInstance().addObserver(this);
        if (!isHost()) {
            sendCmd(CMD_ENTER, "");
        }
    }

    /** 继续接收显示消息；主播回到前台时通知房间 */
    public void resume() {
        receiving = true;
        if (isHost() && hostAway) {
            hostAway = false;
            sendCmd(CMD_HOST_BACK, "");
        }
    }

    /** 暂停接收显示消息；主播离开前台时通知房间 */
    public void pause() {
        receiving = false;
        if (isHost()) {
            hostAway = true;
            sendCmd(CMD_HOST_LEAVE, "");
        }
    }

    /**
     * After this, update and handleCmd return early because callback is null, and
     * handleCameraOpened shows nothing because context is null.
     */
    public void onDestroy() {
        MessageObservable.getInstance().deleteObserver(this);
        callback = null;
        context = null;
    }

    /** 退出房间：userExit 时先通知房间，再退出群和音视频房间（结果回调 LiveCallback） */
    public void quitRoom(boolean userExit) {
        if (userExit && !isHost()) {
            sendCmd(CMD_EXIT, "");
        }
        // context must also implement LiveCallback, because it is cast to receive the quit result.
        // A new RoomPresenter is created for each quit.
        new RoomPresenter(context, (LiveCallback) context).quitRoom();
    }

    /** 画面已创建：主播打开摄像头 */
    public void onSurfaceCreated() {
        LiveSession.getInstance().enableCamera(true);
    }

    /**
     * Turns the camera off, then tells the room screen to finish. callback may already be null
     * after onDestroy.
     */
    public void stopCamera() {
        LiveSession.getInstance().enableCamera(false);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** 停止共享（录制），直播间随后保存录制 */
    public void stopShare() {
        if (callback != null) {
            // Calls onAdminsUpdated with true and an empty list. No IM message is sent.
            callback.onAdminsUpdated(true, new ArrayList<String>());
        }
    }

    public void switchCamera() {
        ILiveRoomManager manager = ILiveRoomManager.getInstance();
        // Toggles camera ids: a current id of 0 switches to 1, and any other id switches to 0.
        manager.switchCamera(manager.getCurCameraId() == 0 ? 1 : 0);
    }

    /** 上麦（打开摄像头）或下麦（关闭摄像头） */
    public void changeRole(boolean up, long authBits, String role) {
        // authBits and role are only logged; the camera state follows the up flag alone.
        ChatLog.record(TAG, "change role", role, "auth " + authBits);
        LiveSession.getInstance().enableCamera(up);
    }

    /** 有成员打开了摄像头：显示他们的画面 */
    public void handleCameraOpened(ArrayList<String> ids) {
        for (String id : ids) {
            // The local user's own id is skipped, and nothing is shown once context is cleared.
            // context must be a LiveActivity for the cast.
            if (!id.equals(myId()) && context != null) {
                ((LiveActivity) context).showVideoView(false, id);
            }
        }
    }

    /** 发给房间（群） */
    public void sendCmd(final int cmd, final String param) {
        // The room's group id is the room number as a string, for example room 1024 gives group
        // "1024". update matches incoming group messages against the same string.
        String groupId = "" + CurLiveModel.getInstance().getRoomNum();
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
                .sendMessage(buildCmd(cmd, param), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // Send failures are only logged; the caller is not told.
                        ChatLog.debug(TAG, "send cmd " + cmd, "" + code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage message) {
                        // 自己的聊天和礼物在本地显示
                        if (cmd == CMD_CHAT || cmd == CMD_GIFT) {
                            // update drops the local user's own messages, so own chat and gift
                            // commands are shown here instead. This happens only after the send
                            // succeeds and uses the local nickname.
                            handleCmd(cmd, param, myId(), UserModel.getInstance().getNickName());
                        }
                    }
                });
    }

    /** 发给某个成员（单聊） */
    public void sendCmdToUser(final int cmd, String param, String toIdentifier) {
        // Sends in a C2C conversation with the given identifier. Results are only logged, and
        // nothing is echoed locally.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, toIdentifier)
                .sendMessage(buildCmd(cmd, param), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ChatLog.debug(TAG, "send cmd " + cmd, "" + code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage message) {
                        ChatLog.debug(TAG, "send cmd " + cmd, "ok", message.getConversation().getPeer());
                    }
                });
    }

    @Override
    public void update(Observable observable, Object data) {
        TIMMessage message = (TIMMessage) data;
        // Drops null messages, anything arriving while paused or after onDestroy, and echoes of
        // the local user's own messages.
        if (message == null || !receiving || callback == null || myId().equals(message.getSender())) {
            return;
        }
        // Group messages count only when they belong to the current room's group; any C2C message
        // counts as addressed to this user.
        boolean inRoom = message.getConversation().getType() == TIMConversationType.Group
                && message.getConversation().getPeer().equals("" + CurLiveModel.getInstance().getRoomNum());
        boolean toMe = message.getConversation().getType() == TIMConversationType.C2C;
        if (!inRoom && !toMe) {
            return;
        }
        String sender = message.getSender();
        String nickName = message.getSenderProfile().getNickName();
        // Falls back to the sender id when the profile has no nickname.
        String name = nickName == null ? sender : nickName;
        // Each element is handled on its own, so one message can trigger several callbacks.
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Custom) {
                try {
                    // Custom data is decoded as UTF-8 JSON. userAction is required, since getInt
                    // throws when it is missing, while a missing actionParam becomes an empty
                    // string.
                    JSONObject json = new JSONObject(new String(((TIMCustomElem) message.getElement(i)).getData(), StandardCharsets.UTF_8));
                    handleCmd(json.getInt("userAction"), json.optString("actionParam"), sender, name);
                } catch (JSONException e) {
                    // JSONException covers bad custom data, and JsonParseException covers Gson
                    // failing on a chat or gift param inside handleCmd. Either one is logged, and
                    // the remaining elements are still processed.
                    ChatLog.debug(TAG, "bad cmd from " + sender);
                } catch (JsonParseException e) {
                    ChatLog.debug(TAG, "bad cmd from " + sender);
                }
            } else if (inRoom && message.getElement(i).getType() == TIMElemType.Text) {
                // Plain text is passed on only for room messages; text in C2C messages is ignored.
                callback.onRoomUpdate(((TIMTextElem) message.getElement(i)).getText(), name);
            }
        }
    }

    /**
     * Shared by incoming messages and the local echo from sendCmd. It returns early once callback
     * has been cleared.
     */
    private void handleCmd(int cmd, String param, String sender, String name) {
        if (callback == null) {
            return;
        }
        // Codes not listed here fall through the switch with no effect.
        switch (cmd) {
            case CMD_ENTER:
                callback.onUserJoin(sender, name);
                break;
            case CMD_EXIT:
                callback.onUserLeave(sender, name);
                break;
            case CMD_PRAISE:
                callback.onClose();
                break;
            case CMD_HOST_LEAVE:
                callback.onUserKicked(sender, name);
                break;
            case CMD_HOST_BACK:
                callback.onUserEnter(sender, name);
                break;
            case CMD_CHAT:
                callback.onChatMessage(gson.fromJson(param, ChatInfo.class));
                break;
            case CMD_GIFT:
                callback.onGiftReceived(gson.fromJson(param, GiftInfo.class));
                break;
            case CMD_INVITE:
                callback.onDisconnect();
                break;
            case CMD_CANCEL_INTERACT:
                // param is a member id. When it is the local user, onReconnect and onSystemNotice
                // run; any other id closes that member's video view.
                if (param.equals(myId())) {
                    callback.onReconnect();
                    callback.onSystemNotice(param);
                } else {
                    LiveSession.getInstance().closeMemberView(param);
                }
                break;
            case CMD_REFUSE:
                callback.onMessageDeleted(sender);
                break;
            case CMD_INVITE_TIMEOUT:
                // Only a timeout naming the local user has an effect; others are ignored.
                if (param.equals(myId())) {
                    callback.onReconnect();
                }
                break;
        }
    }

    private TIMMessage buildCmd(int cmd, String param) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            // Example: cmd 6 with param "hi" gives a JSON object with userAction 6 and actionParam
            // "hi", stored as UTF-8 bytes.
            elem.setData(new JSONObject().put("userAction", cmd).put("actionParam", param)
                    .toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            // If building fails, the element is still added, just with no data set.
            ChatLog.debug(TAG, "build cmd " + cmd + " failed");
        }
        message.addElement(elem);
        return message;
    }

    private boolean isHost() {
        // An id status of 1 marks the host; every other value is treated as a viewer.
        return UserModel.getInstance().getIdStatus() == 1;
    }

    private String myId() {
        // The Tencent user id is used both to skip own messages and to match id params.
        return UserModel.getInstance().getTencentUid();
    }
}
