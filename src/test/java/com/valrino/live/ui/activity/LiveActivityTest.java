package com.valrino.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.live.LiveTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

public class LiveActivityTest extends LiveTest {

    /** The AV SDK's report, in the viewer's room, that the host's camera (on the host's device) is on. */
    private static void hostCameraOn(Activity room, LiveEntity live) {
        room.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE").setPackage(room.getPackageName())
                .putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList(live.getTencentUid()))));
    }

    @Test
    public void scratch() {
        LiveEntity live = startLive();
        loggedIn();
        Activity room = enterLive(live);
        System.out.println("ROOM0 " + shownTexts(room.getWindow().getDecorView()) + room.isFinishing());
        hostCameraOn(room, live);
        waitUntil(() -> true);
        System.out.println("ROOM1 " + shownTexts(room.getWindow().getDecorView()));
        room.findViewById(R.id.iv_live_letter).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("大家好");
        input.findViewById(R.id.tv_input_send).performClick();
        waitUntil(() -> true);
        System.out.println("ROOM2 " + shownTexts(room.getWindow().getDecorView()));
    }
}
