/*
 * Drives one chat screen for a single IM conversation, linking a Tencent IM conversation to a
 * ChatView. attach subscribes to MessageObservable and ConversationObservable, loads the first
 * page and restores any saved draft. detach unsubscribes and nulls the view, so late SDK callbacks
 * that check it skip the UI. Outgoing messages are posted to MessageObservable at once, so they
 * reach the view through update in the same way as incoming ones.
 */
package com.valrino.live.presenter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.valrino.live.module.chat.ChatManager;
import com.valrino.live.module.chat.view.ChatView;
import com.valrino.live.suixinbo.observable.ConversationObservable;
import com.valrino.live.suixinbo.observable.MessageObservable;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatPresenter implements Observer {
    private ChatView view;
    private TIMConversation conversation;
    private final int pageSize = 20;            //一页消息数量

    public ChatPresenter(ChatView view, String id, TIMConversationType type, String chatId) {
        this.view = view;
        // Looks up the conversation by type and peer id; every later send, load, read mark and
        // draft goes through this object.
        conversation = TIMManager.getInstance().getConversation(type, id);

        ChatManager.getInstance().setChatId(chatId);
    }

    /**
     * 页面展开
     */
    public void attach() {
        MessageObservable.getInstance().addObserver(this);
        ConversationObservable.getInstance().addObserver(this);

        // Loads the first page with no anchor message.
        loadMessages(null);

        if(conversation.hasDraft()) {
            view.showDraft(conversation.getDraft());
        }
    }

    /**
     * 页面关闭
     */
    public void detach() {
        MessageObservable.getInstance().deleteObserver(this);
        ConversationObservable.getInstance().deleteObserver(this);
        // With the view nulled, pending send and load callbacks skip their UI updates.
        view = null;
    }

    /**
     * 发送消息
     */
    public void sendMessage(final TIMMessage message) {
        // On success a null message is posted; update treats null as matching, so the view gets
        // showMessage(null) and the conversation is marked read.
        conversation.sendMessage(message, new TIMValueCallBack() {
            @Override
            public void onError(final int code, final String desc) {
                //错误还原message对象,消息显示在界面
                if (view != null)
                    view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(Object arg0) {
                notifySent((TIMMessage) arg0);
            }
            public void notifySent(final TIMMessage m) {
                if (view != null)
                    MessageObservable.getInstance().postMessage(null);
            }
        });
        // Posted before the SDK answers so the message shows at once; it passes through update,
        // which also marks the conversation read.
        MessageObservable.getInstance().postMessage(message);
    }

    @Override
    public void update(Observable observable, Object data) {
        if(observable instanceof MessageObservable) {

            TIMMessage message = (TIMMessage) data;
            // Accepts a null message (the post-send refresh) or one whose conversation matches
            // this one in both peer and type; messages for other chats are ignored.
            if (message == null || (message.getConversation().getPeer().equals(conversation.getPeer())
                    && message.getConversation().getType() == conversation.getType())) {
                view.showMessage(message);
                markRead();
            }

        } else if (observable instanceof ConversationObservable) {
            // Any conversation change clears the list and reloads the first page from scratch.
            view.clearAllMessage();
            loadMessages(null);
        }
    }

    /**
     * 加载消息
     * @param lastMessage    最后一条消息
     **/
    public void loadMessages(@Nullable final TIMMessage lastMessage) {

        // Requests pageSize (20) messages relative to lastMessage; failures are only logged and
        // the view is left unchanged.
        conversation.getMessage(pageSize, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(final int code, final String desc) {
                Log.e("ChatPresenter", "get message error" + desc);
            }

            @Override
            public void onSuccess(final List<TIMMessage> arg0) {
                notifyLoaded(arg0);
            }
            public void notifyLoaded(final List<TIMMessage> msgs) {
                if (view != null) {
                    view.showMessages(msgs);
                }
            }
        });
    }

    /**
     * 标记消息已读
     */
    public void markRead() {
        // The conversation is reported as read only while a view is attached.
        if (view != null){
            conversation.setReadMessage();
        }
    }

    /**
     * 保存草稿
     */
    public void saveDraft(TIMMessage msg) {
        // The old draft is cleared first, so a null or empty message leaves the conversation with
        // no draft.
        conversation.setDraft(null);
        if(msg == null || msg.getElementCount() <= 0) {
            return;
        }
        TIMMessageDraft draft = new TIMMessageDraft();
        // Copies every element of the message into the draft in order; for example, a text element
        // and an image element become a two-element draft.
        for(int i = 0; i < msg.getElementCount(); i++) {
            draft.addElem(msg.getElement(i));
        }
        conversation.setDraft(draft);
    }
}
