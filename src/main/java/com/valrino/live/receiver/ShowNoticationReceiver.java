/*
 * Builds and posts a notification from the PushEntity carried under the "extra_push_info" extra,
 * which MDPushIntentService attaches to the alarm that fires this receiver. Tapping the
 * notification sends a broadcast to NotificationReceiver.
 */
package com.valrino.live.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valrino.live.R;
import com.valrino.live.model.entity.PushEntity;

public class ShowNoticationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final PushEntity entity = (PushEntity) intent.getExtras().getSerializable("extra_push_info");
        final Intent clickIntent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse the same pending intent
        // rather than create one per notification.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // setDefaults(-1) turns on all default sound, vibration and light effects, and auto-cancel
        // removes the notification once it is tapped.
        builder.setContentTitle(entity.getTitle()).setContentText(entity.getBody())
                .setSmallIcon(R.drawable.app_logo).setWhen(System.currentTimeMillis()).setDefaults(-1).setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Log.i("repeat", "showNotification");
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 2 makes each new push replace the previous notification instead of stacking
        // beside it.
        notificationManager.notify(2,
                builder.build());
    }
}
