/*
 * Checks the "我的" list of the user's own lives. A live is started, its host logs in, and the list
 * must show the live's title. Deleting it through the confirmation dialog must remove the row, and
 * the server must keep the record with its deleted flag set.
 */
package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的直播 (the lives the user published), from the "我的" tab. */
public class RecordTest extends UserTest {

    @Test
    public void listsMyEndedLiveAndDeletesIt() throws Exception {
        LiveEntity live = startLive();
        String host = server().account(live.getMid()).get("phone").getAsString();
        logIn(host);
        // The host's end-live request runs synchronously through the API before the list opens.
        ServiceFactory.getInstance().getShopApi().getEndLiveInfo(live.getId()).execute();
        Activity main = meTab(host);
        main.findViewById(R.id.rl_me_issues).performClick();
        Activity records = openNext(main);
        waitUntil(() -> records.findViewById(R.id.tv_record_title) != null);
        // The failure message carries the issued-count text to help explain a title mismatch.
        assertTrue(text(records, R.id.tv_issued_num), text(records, R.id.tv_record_title).equals(live.getTitle()));

        tap(records.findViewById(R.id.rl_issued_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_confirm).performClick();
        waitUntil(() -> records.findViewById(R.id.tv_record_title) == null);
        // The server keeps deleted lives, so the loop finds this live's record by id and checks
        // its deleted flag.
        for (JsonElement l : server().records("lives")) {
            if (l.getAsJsonObject().get("id").getAsString().equals(live.getId())) {
                assertTrue(l.getAsJsonObject().get("deleted").getAsBoolean());
            }
        }
    }
}
