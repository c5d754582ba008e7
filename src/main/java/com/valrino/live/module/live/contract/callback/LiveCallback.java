/*
 * Declares the callbacks a live-session component reports to: status changes (optionally with a
 * LiveEntity), incoming chat and gift messages, generic messages, errors, closing and named
 * actions.
 */
package com.valrino.live.module.live.contract.callback;

import com.valrino.live.model.entity.ChatInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.LiveEntity;

public interface LiveCallback {

    void onStatusChanged(int msg, boolean is);

    void onStatusChanged(int msg, boolean is, LiveEntity entity);

    void onChatReceived(ChatInfo info);

    void onGiftReceived(GiftInfo info);

    void onMessage(String code, String info);

    void onError(String code, String info);

    void onClose();

    void onAction(String action, String info);

}
