/*
 * Handles the broadcast sent when the push notification is tapped. It asks AppLaunchHelper for a
 * package name and, only when shouldLaunch passes, opens that package's launch activity.
 */
package com.valrino.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrino.live.utils.launch.AppLaunchHelper;

/**
 * Receive the notification click event and launch the specific app.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // launch the specific app.
        String packageName = AppLaunchHelper.getInstance(context).getLaunchPackage();
        if (AppLaunchHelper.shouldLaunch(context)) {
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity,
            // so starting an activity from it needs a new task.
            launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launcher);
        }
    }
}
