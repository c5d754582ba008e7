/*
 * Listener contract for a chat room connection. The connection reports its life cycle through it
 * (connect, disconnect, reconnect, error), along with chat and text messages, audience arrivals
 * and departures, gifts, admin and kick events, deleted messages, and the closing or ending of the
 * video stream.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.ChatInfo;
import com.valrino.live.model.entity.GiftInfo;

import java.util.List;

/**
 * checkBanned is the only method that returns a value, so an implementation answers a query about
 * a user instead of only receiving an event.
 */
public interface ChatRoomCallback {

    // 发生错误时回调这个函数
    public void onError(String errMsg);

    // 连接成功时的回调
    public void onConnect();

    // 收到聊天消息
    public void onChatMessage(ChatInfo msg);

    // 其他用户进入观众席
    public void onUserEnter(String uid, String uidName);

    // 其他用户离开观众席
    public void onUserLeave(String uid, String uidName);

    // 连接断开时的回调
    public void onDisconnect();

    // 群消息
    public void onSystemNotice(String id);

    // 视频流关闭
    public void onClose();

    // 视频流结束
    public void onFinish();

    // 重连时的回调
    public void onReconnect();

    // 文本消息回调
    public void onRoomUpdate(String msgType, String content);

    //监听获取礼物信息
    public void onGiftReceived(GiftInfo giftInfo);

    //更新管理员数据
    public void onAdminsUpdated(boolean changeStatus, List<String> adminUserIds);

    //监听收到踢人命令
    public void onUserKicked(String senderIdentifier, String senderName);

    //监听对方是否被禁言
    public boolean checkBanned(String uid);

    //删除messageID的信息
    public void onMessageDeleted(String messageId);

    //用户进入聊天界面
    public void onUserJoin(String uid, String uidName);
}
