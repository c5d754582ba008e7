package com.valrino.live.suixinbo.presenter.listener;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * 会话列表界面：接收会话列表、新消息和刷新通知
 */
public interface ConversationListListener {

    /** 会话列表加载完成 */
    void onConversationsLoaded(List<TIMConversation> conversationList);

    /** 新消息（null 表示只需刷新） */
    void onNewMessage(TIMMessage message);

    /** 群资料更新 */
    void onGroupInfoUpdated(TIMGroupCacheInfo info);

    /** 好友关系更新 */
    void onUpdated();

    /** 会话被删除 */
    void onConversationRemoved(String peer);

    /** 刷新列表 */
    void refresh();
}
