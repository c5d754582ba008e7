package com.valrino.live.module.live.presenter.callback;

import com.valrino.live.model.entity.ChatInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.LiveEntity;

/**
 * 直播间聊天室回调（LiveRoomPresenter）
 */
public interface LiveRoomCallback {

    // 进入房间完成（idStatus：当前用户身份，isSucc：是否成功）
    void onRoomJoined(int idStatus, boolean isSucc);

    // 退出房间完成
    void onRoomQuit(int idStatus, boolean isSucc, LiveEntity liveEntity);

    // 观众进入
    void onMemberEnter(String identifier, String name);

    // 观众离开
    void onMemberLeave(String identifier, String name);

    // 文本消息：内容，发送者昵称
    void onChatMessage(String text, String name);

    // 聊天（弹幕）消息
    void onChatInfoReceived(ChatInfo info);

    // 点赞
    void onLikeReceived();

    // 礼物
    void onGiftReceived(GiftInfo info);
}
