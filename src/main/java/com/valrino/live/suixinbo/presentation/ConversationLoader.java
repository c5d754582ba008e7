/*
 * Asks every conversation in the IM manager's list for its newest message, asynchronously, and
 * passes each one to the listener's onNewMessage. The replies arrive independently, so their order
 * across conversations is not fixed. A conversation with no messages produces no call, and errors
 * are only logged.
 */
package com.valrino.live.suixinbo.presentation;

import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.valrino.live.suixinbo.presenter.listener.ConversationListListener;

import java.util.List;

/**
 * 加载每个会话的最后一条消息，交给界面的 onNewMessage
 */
public class ConversationLoader {

    private ConversationListListener listener;

    public ConversationLoader(ConversationListListener listener) {
        this.listener = listener;
    }

    public void load() {
        for (TIMConversation conversation : TIMManager.getInstance().getConversionList()) {
            // A count of 1 limits each reply to a single message.
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("ConversationLoader", "get last message error " + code + " " + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (messages.size() > 0) {
                        listener.onNewMessage(messages.get(0));
                    }
                }
            });
        }
    }
}
