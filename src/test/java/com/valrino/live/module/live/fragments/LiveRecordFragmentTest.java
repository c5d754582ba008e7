/*
 * A VIP host publishes a live from the main page's middle tab, leaves the room through its exit
 * dialog, and then opens his own records page and plays the recording, whose screen shows the
 * live's title.
 */
package com.valrino.live.module.live.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TabHost;

import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.live.LiveTest;
import com.valrino.live.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LiveRecordFragmentTest extends LiveTest {

    @Test
    public void theHostPlaysTheRecordingOfHisEndedLive() {
        vipMember();
        MainActivity main = open(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        Activity publish = openNext(main);
        ((EditText) publish.findViewById(R.id.et_live_title)).setText("录像回放");
        publish.findViewById(R.id.tv_live_start).performClick();
        waitUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        Activity room = openNext(publish);
        room.findViewById(R.id.iv_live_top_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_exit).performClick();
        // Runs 5 s of delayed main-looper tasks after leaving, then waits until the server's copy
        // of the live has a publish_url starting with liveId_ before the records are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> lastLive().get("publish_url").getAsString().startsWith("liveId_"));

        Activity records = open(CommonActivity.class, CommonActivity.newIntentWithMid(main, PageType.RECORD, UserModel.getInstance().getMemberId()));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rv_issued_list);
        // One row is expected because this new host has published a single live; tapping it puts a
        // video view on the page.
        waitUntil(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        waitUntil(() -> records.findViewById(R.id.video_view) != null);
        assertTrue(shownTexts(records.getWindow().getDecorView()).contains("录像回放"));
    }
}
