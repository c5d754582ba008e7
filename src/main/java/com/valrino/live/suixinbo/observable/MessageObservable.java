/*
 * A singleton observable that sends each incoming IM message to its observers, one notification
 * per message in list order. It also accepts locally sent messages through postMessage.
 */
package com.valrino.live.suixinbo.observable;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知：IM 收到的新消息和本地发出的消息都从这里分发给观察者（数据为 TIMMessage，null 表示只需刷新）
 */
public class MessageObservable extends Observable implements TIMMessageListener {

    private static MessageObservable instance = new MessageObservable();

    public static MessageObservable getInstance() {
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            postMessage(message);
        }
        return false;
    }

    public void postMessage(TIMMessage message) {
        // setChanged is needed before every notification, since Observable skips it otherwise. A
        // null message reaches observers as a plain refresh request.
        setChanged();
        notifyObservers(message);
    }
}
