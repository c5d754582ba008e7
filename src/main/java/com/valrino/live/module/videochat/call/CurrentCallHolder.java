/*
 * Lazily creates one shared holder for the current call; every caller gets the same instance and
 * reads or replaces its CallEntity, which starts null, through the getter and setter.
 */
package com.valrino.live.module.videochat.call;

import com.valrino.live.module.videochat.model.CallEntity;

/**
 * 单例保存当前的call信息
 */
public class CurrentCallHolder {

    private static volatile CurrentCallHolder instance;

    private boolean enabled = true;
    private CallEntity callEntity = null;

    public static CurrentCallHolder getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check skip the lock once
        // the instance exists.
        if (instance == null) {
            synchronized (CurrentCallHolder.class) {
                if (instance == null) {
                    instance = new CurrentCallHolder();
                }
            }
        }
        return instance;
    }

    public CallEntity getCallEntity() {
        return callEntity;
    }

    public void setCallEntity(CallEntity callEntity) {
        this.callEntity = callEntity;
    }
}
