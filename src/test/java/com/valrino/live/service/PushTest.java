/*
 * Feeds MDPushIntentService the callbacks the Getui SDK would make and checks what follows. A
 * client id that arrives before login must reach the server with the login. A pushed JSON message
 * that has a flag and arrives while the app is in the background leads to an alarm; firing the
 * alarm posts a notification, and that notification opens the guide screen. appIs sets the app's
 * process importance, and that importance decides whether a push is shown.
 */
package com.valrino.live.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.valrino.live.AppTest;
import com.valrino.live.module.start.activies.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** What the Getui push SDK hands MDPushIntentService: this device's client id and pushed messages. */
public class PushTest extends AppTest {

    @Test
    public void theClientIdIsSentWithTheNextLogin() {
        MDPushIntentService service = Robolectric.setupService(MDPushIntentService.class);
        String cid = "cid-" + newPhone();
        // The cid arrives before any login, so it has to be kept until the next login sends it.
        service.onReceiveClientId(service, cid);

        String phone = loggedIn();

        // The server's record for the account that logged in must carry the same cid.
        assertEquals(cid, server().account(phone).get("cid").getAsString());
    }

    /**
     * Makes the app's package the only running process in the shadow ActivityManager, with the
     * given importance.
     */
    private static void appIs(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aPushInTheBackgroundShowsANotificationThatOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        MDPushIntentService service = Robolectric.setupService(MDPushIntentService.class);
        GTTransmitMessage push = new GTTransmitMessage(
                "{\"flag\":\"2\",\"title\":\"新消息\",\"body\":\"有人想和你视频\"}".getBytes(StandardCharsets.UTF_8));

        // In the foreground the push schedules nothing, so no alarm is pending afterwards.
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        service.onReceiveMessageData(service, push);
        assertNull(alarms.getNextScheduledAlarm());

        // IMPORTANCE_CACHED puts the app in the background, and the same push now schedules an
        // alarm.
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        service.onReceiveMessageData(service, push);
        // Sending the alarm's PendingIntent directly replaces waiting for the alarm; idling the
        // looper then runs what it started.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The notification is looked up under id 2, the same value as the push's flag. Its title
        // and text come from the push's title and body fields.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("新消息", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("有人想和你视频", shown.extras.getString(Notification.EXTRA_TEXT));
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the notification starts GuideActivity.
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushWithoutAFlagShowsNothing() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        MDPushIntentService service = Robolectric.setupService(MDPushIntentService.class);
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // The message has a title but no flag field, and even with the app in the background no
        // alarm is scheduled.
        service.onReceiveMessageData(service, new GTTransmitMessage("{\"title\":\"新消息\"}".getBytes(StandardCharsets.UTF_8)));
        assertNull(alarms.getNextScheduledAlarm());
    }
}
