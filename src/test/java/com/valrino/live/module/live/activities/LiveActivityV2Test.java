/*
 * Robolectric tests cover a viewer's room for a live that the server plays from a recording:
 * entering it, chatting in it, and the playback position the room starts from.
 */
package com.valrino.live.module.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.live.LiveTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LiveActivityV2Test extends LiveTest {

    @Test
    public void aViewerEntersARecordedLiveAndChats() {
        // The live is started and then turned by the server into a recording served from its own
        // url; listed converts the server record into the LiveEntity shape the lists return.
        server().playAsLive(startLive().getId(), server().url() + "valrino-oss/record/v2.mp4", 600);
        LiveEntity live = listed(lastLive());
        loggedIn();
        Activity room = enterLive(live);
        assertTrue(room instanceof LiveActivityV2);
        waitUntil(() -> room.findViewById(R.id.live_ctr_all).isShown());

        room.findViewById(R.id.iv_live_letter).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("这是录播吗");
        input.findViewById(R.id.tv_input_send).performClick();
        waitUntil(() -> shownTexts(room.getWindow().getDecorView()).toString().contains("这是录播吗"));
        assertEquals(0, ShadowToast.shownToastCount()); // the recording's url was accepted and played
    }

    @Test
    public void theRoomOfALiveSecondsOldStartsItsRecordingNearTheBeginning() {
        long start = System.currentTimeMillis();
        server().playAsLive(startLive().getId(), server().url() + "valrino-oss/record/v2.mp4", 600);
        loggedIn();
        Activity room = enterLive(listed(lastLive()));
        // Reads the private player field and its seekSeconds by reflection; the bound is the whole
        // seconds elapsed since start plus one, so 3.4 s elapsed allows a seek of at most 4.
        int seek = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "player"), "seekSeconds");
        assertTrue("seeks to " + seek, seek <= (System.currentTimeMillis() - start) / 1000 + 1); // the live's age
    }
}
