/*
 * A singleton whose init registers ConversationObservable as the IM manager's refresh listener, so
 * that the manager's refresh notices reach that observable's observers.
 */
package com.valrino.live.suixinbo.helper;

import android.content.Context;

import com.tencent.TIMManager;
import com.valrino.live.suixinbo.observable.ConversationObservable;

/**
 * IM 初始化：登录同步完成后的刷新通知交给 ConversationObservable
 */
public class IMBootstrap {

    private static IMBootstrap instance = new IMBootstrap();

    public static IMBootstrap getInstance() {
        return instance;
    }

    public void init(Context context) {
        TIMManager.getInstance().setRefreshListener(ConversationObservable.getInstance());
    }
}
