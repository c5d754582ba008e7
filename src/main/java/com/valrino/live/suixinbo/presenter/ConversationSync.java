/*
 * Passes IM conversation data to a ConversationListListener. loadConversations first hands over
 * the conversation list and then starts a ConversationLoader with the same listener. The
 * process-wide MessageObservable and ConversationObservable forward each new message and each
 * refresh signal through update. The constructor registers with both observables, so an instance
 * listens from creation until detach is called.
 */
package com.valrino.live.suixinbo.presenter;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.valrino.live.suixinbo.observable.ConversationObservable;
import com.valrino.live.suixinbo.observable.MessageObservable;
import com.valrino.live.suixinbo.presentation.ConversationLoader;
import com.valrino.live.suixinbo.presenter.listener.ConversationListListener;

import java.util.Observable;
import java.util.Observer;

/**
 * 会话同步：加载会话列表，并把新消息和刷新通知转给界面
 */
public class ConversationSync implements Observer {

    /**
     * Receives every callback; it is set once by the constructor and never replaced.
     */
    private ConversationListListener listener;

    public ConversationSync(ConversationListListener listener) {
        this.listener = listener;
        // Registration happens here rather than in loadConversations, so new messages reach the
        // listener even before the list is loaded.
        MessageObservable.getInstance().addObserver(this);
        ConversationObservable.getInstance().addObserver(this);
    }

    /** 加载会话列表，再加载每个会话的最后一条消息 */
    public void loadConversations() {
        listener.onConversationsLoaded(TIMManager.getInstance().getConversionList());
        new ConversationLoader(listener).load();
    }

    /** 页面关闭：不再接收新消息和刷新通知 */
    public void detach() {
        // Without this call the singletons keep a reference to this object and keep calling the
        // listener after the page is gone.
        MessageObservable.getInstance().deleteObserver(this);
        ConversationObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageObservable) {
            // A MessageObservable notification is expected to carry the new TIMMessage as its
            // data.
            listener.onNewMessage((TIMMessage) data);
        } else if (observable instanceof ConversationObservable) {
            // A conversation change carries nothing the listener needs, so it only triggers a
            // refresh.
            listener.refresh();
        }
    }
}
