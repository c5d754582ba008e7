/*
 * Connects a live room screen to the IM group named after its room number. init joins the group
 * and registers with the shared MessageObservable. sendCommand packs a code and parameter as UTF-8
 * JSON into a custom element. update keeps only this group's messages from other users, and
 * dispatch turns codes into LiveRoomCallback calls. quitRoom or destroy must follow init to
 * unregister the observer.
 */
package com.valrino.live.module.live.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.ChatInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.module.live.presenter.callback.LiveRoomCallback;
import com.valrino.live.suixinbo.observable.MessageObservable;
import com.valrino.live.utils.common.ToastUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Observable;
import java.util.Observer;

/**
 * 直播间聊天室：只用 IM 群组（群号为直播间房号），进出群、发送群命令并把收到的命令分发给页面。
 * 命令是一条自定义消息，内容为 {"userAction": 命令, "actionParam": 参数}：
 * 1 进入，2 离开，3 点赞，6 聊天（ChatInfo JSON），7 礼物（GiftInfo JSON）。
 */
public class LiveRoomPresenter implements Observer {

    private static final String CMD_KEY = "userAction";
    private static final String CMD_PARAM = "actionParam";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Context context;
    private LiveRoomCallback callback;
    /**
     * Group id used by every send, quit and incoming filter; set by init or setRoomNum and null
     * before either.
     */
    private String roomNum;
    private Gson gson = new Gson();

    public LiveRoomPresenter(Context context, LiveRoomCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 加入当前直播间的群组
     */
    public void init() {
        roomNum = "" + CurLiveModel.getInstance().getRoomNum();
        // Registering before the join puts the presenter in place before group messages can
        // arrive; onQuitComplete or destroy removes it again.
        MessageObservable.getInstance().addObserver(this);
        TIMGroupManager.getInstance().applyJoinGroup(roomNum, "申请加入" + roomNum, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // 10013：已经是群成员
                if (code != 10013 && context != null) {
                    ToastUtil.show("加入房间失败");
                }
                // On error the callback still fires, with isSucc true only for 10013, so rejoining
                // a group already joined counts as joined.
                if (callback != null) {
                    callback.onRoomJoined(UserModel.getInstance().getIdStatus(), code == 10013);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onRoomJoined(UserModel.getInstance().getIdStatus(), true);
                }
            }
        });
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    /**
     * 发送群命令；自己发的聊天和礼物发送成功后在本地显示
     */
    public void sendCommand(final int cmd, final String param) {
        // For example, cmd 3 with an empty param becomes an object with userAction 3 and
        // actionParam "", then sent as UTF-8 bytes.
        JSONObject json = new JSONObject();
        try {
            json.put(CMD_KEY, cmd);
            json.put(CMD_PARAM, param);
        } catch (JSONException e) {
            return;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.toString().getBytes(UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, roomNum)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.e("send cmd " + cmd + " failed: " + code + " " + desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        // update drops the sender's own messages, so chat and gifts reach the
                        // local screen only through this echo after the server accepts them;
                        // enter, leave and like are not echoed.
                        if (cmd == 6 || cmd == 7) {
                            dispatch(cmd, param, UserModel.getInstance().getTencentUid(),
                                    UserModel.getInstance().getNickName());
                        }
                    }
                });
    }

    /**
     * 退出群组；用户主动退出时先通知其他成员
     */
    public void quitRoom(boolean userExit) {
        if (userExit) {
            // The leave command is requested before quitGroup; both calls are asynchronous, and
            // nothing here waits for the send.
            sendCommand(2, "");
        }
        TIMGroupManager.getInstance().quitGroup(roomNum, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                onQuitComplete(false);
            }

            @Override
            public void onSuccess() {
                onQuitComplete(true);
            }
        });
    }

    private void onQuitComplete(boolean isSucc) {
        MessageObservable.getInstance().deleteObserver(this);
        if (callback != null) {
            callback.onRoomQuit(UserModel.getInstance().getIdStatus(), isSucc, null);
        }
    }

    /**
     * Unregisters and drops both references without leaving the group; afterwards update and
     * dispatch return early and the join error toast is skipped.
     */
    public void destroy() {
        MessageObservable.getInstance().deleteObserver(this);
        callback = null;
        context = null;
    }

    /**
     * 收到新消息：只处理本群里别人发的
     */
    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage) || callback == null) {
            return;
        }
        TIMMessage message = (TIMMessage) data;
        TIMConversation conversation = message.getConversation();
        // Other groups and one-to-one chats reach the same observable and are filtered out here.
        if (conversation.getType() != TIMConversationType.Group || !conversation.getPeer().equals(roomNum)) {
            return;
        }
        String sender = message.getSender();
        if (sender == null || sender.equals(UserModel.getInstance().getTencentUid())) {
            return;
        }
        String nickName = message.getSenderProfile() == null ? null : message.getSenderProfile().getNickName();
        // With no nickname the raw sender id is shown, e.g. sender "u42" without a profile appears
        // as "u42".
        String name = nickName == null ? sender : nickName;
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                try {
                    JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData(), UTF_8));
                    // getInt throws JSONException when userAction is missing, while optString
                    // turns a missing actionParam into an empty string.
                    dispatch(json.getInt(CMD_KEY), json.optString(CMD_PARAM), sender, name);
                } catch (JSONException e) {
                    Logger.e("bad cmd from " + sender);
                } catch (JsonParseException e) {
                    // Gson's parse errors for codes 6 and 7 come up to here from dispatch.
                    Logger.e("bad cmd from " + sender);
                }
            } else if (elem.getType() == TIMElemType.Text) {
                callback.onChatMessage(((TIMTextElem) elem).getText(), name);
            }
        }
    }

    /**
     * Shared by update and by the send echo; codes outside the switch, such as 4 or 5, do nothing.
     */
    private void dispatch(int cmd, String param, String identifier, String name) {
        if (callback == null) {
            return;
        }
        switch (cmd) {
            case 1:
                callback.onMemberEnter(identifier, name);
                break;
            case 2:
                callback.onMemberLeave(identifier, name);
                break;
            case 3:
                callback.onLikeReceived();
                break;
            case 6:
                // An empty param makes Gson return null, which is passed to the callback
                // unchanged.
                callback.onChatInfoReceived(gson.fromJson(param, ChatInfo.class));
                break;
            case 7:
                callback.onGiftReceived(gson.fromJson(param, GiftInfo.class));
                break;
        }
    }
}
