/*
 * Receives callbacks from the igexin push SDK. A new client id is stored in AppModel and written
 * to its cache. Message payloads are parsed into PushEntity objects with Gson. A payload whose
 * flag is "2" is shown only if AppStateHelper allows it, and it then goes through an AlarmManager
 * alarm to ShowNoticationReceiver, which posts the notification. The remaining callbacks only log.
 */
package com.valrino.live.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valrino.core.utils.app.AppStateHelper;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.PushEntity;
import com.valrino.live.receiver.ShowNoticationReceiver;

public class MDPushIntentService extends GTIntentService {

    private Gson gson = new Gson();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.d("onReceiveMessageData" + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Logger.d("onReceiveMessageData" + msg);
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // new String(payload) decodes the bytes with the platform default charset.
            String data = new String(payload);
            Logger.d(data);
            handlePayload(data);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.d("onReceiveClientId -> " + "clientid = " + clientid);
        AppModel.getInstance().setPushCid(clientid);
        AppModel.getInstance().writeToCache();
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.d("online " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.d("onReceiveCommandResult" + cmdMessage);
    }

    private void handlePayload(String jsonPayload) {
        // Gson returns null for empty input, which the null check below covers, while malformed
        // JSON throws.
        PushEntity entity = gson.fromJson(jsonPayload, PushEntity.class);
        // The literal comes first in equals, so a missing flag yields false instead of a
        // NullPointerException.
        if (entity != null && "2".equals(entity.getFlag()) && AppStateHelper.canShowPush(this)) {
            // 显示通知
            scheduleNotification(entity);
        }
    }

    private void scheduleNotification(PushEntity entity) {
        Bundle bundle = new Bundle();
        // This key must match the one ShowNoticationReceiver reads back.
        bundle.putSerializable("extra_push_info", entity);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, ShowNoticationReceiver.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT means a second push that arrives before the
        // alarm fires replaces the pending intent's extras, and the new alarm replaces the old
        // one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.currentThreadTimeMillis(), pendingIntent);
    }
}
