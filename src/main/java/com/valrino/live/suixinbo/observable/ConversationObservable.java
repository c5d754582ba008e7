/*
 * A singleton observable registered as the IM refresh listener. Each onRefresh marks it changed
 * and notifies observers with no argument; the setChanged call is needed because notifyObservers
 * does nothing without it.
 */
package com.valrino.live.suixinbo.observable;

import com.tencent.TIMRefreshListener;

import java.util.Observable;

/**
 * 会话刷新通知：IM 同步完成或本地会话变化（如离开聊天页）时通知观察者重新加载
 */
public class ConversationObservable extends Observable implements TIMRefreshListener {

    private static ConversationObservable instance = new ConversationObservable();

    public static ConversationObservable getInstance() {
        return instance;
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
