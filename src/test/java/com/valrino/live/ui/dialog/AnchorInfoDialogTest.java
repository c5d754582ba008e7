/*
 * Tests the user card dialog in a live room. hostCard waits for the host's profile, taps the host
 * info area and returns the card's view. The tests then tap the card's follow, message, profile
 * and report controls. They check the card's labels, the activities it opens, and the server's
 * following and report records.
 */
package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** The user card of the live room's host or of a viewer in its audience: follow / unfollow, report, message, profile. */
public class AnchorInfoDialogTest extends AppTest {

    private static View hostCard(Activity room) {
        waitUntil(() -> room.findViewById(R.id.tv_live_follow).getVisibility() == View.VISIBLE); // the host's profile is in
        room.findViewById(R.id.ll_live_user_info).performClick();
        // The card is the dialog tagged TAG_DIALOG_USER_BRIEF.
        return shownDialog(room, UIHelper.TAG_DIALOG_USER_BRIEF).getWindow().getDecorView();
    }

    @Test
    public void followsAndUnfollowsTheHost() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        View card = hostCard(enterLive(live));
        card.findViewById(R.id.ll_anchor_follow).performClick();
        // The unfollow label means the follow went through, and the viewer's following list on the
        // server must then start with the host's member id.
        waitUntil(() -> shownTexts(card).contains("取消关注"));
        assertEquals(live.getMid(), server().account(viewer).getAsJsonArray("following").get(0).getAsString());

        card.findViewById(R.id.ll_anchor_follow).performClick();
        // contains matches whole shown texts, so the plain follow label matches only once the
        // unfollow label is gone; the following list must then be empty.
        waitUntil(() -> shownTexts(card).contains("关注"));
        assertEquals(0, server().account(viewer).getAsJsonArray("following").size());
    }

    @Test
    public void opensTheChatAndTheProfileOfTheHost() {
        LiveEntity live = startLive();
        loggedIn();
        Activity room = enterLive(live);
        View card = hostCard(room);
        // The message button and then the profile area each start an activity from the room, and
        // openNext reads them in that order.
        card.findViewById(R.id.ll_anchor_dm).performClick();
        Activity chat = openNext(room);
        card.findViewById(R.id.rl_dialog_anchor_page).performClick();
        Activity profile = openNext(room);
        // The chat shows the host's nickname, and the profile, once loaded, shows the live's
        // title.
        assertTrue(shownTexts(chat.getWindow().getDecorView()).contains(live.getNickName()));
        waitUntil(() -> shownTexts(profile.getWindow().getDecorView()).contains(live.getTitle()));
    }

    @Test
    public void reportsAViewerTappedInTheAudience() {
        LiveEntity live = startLive();
        // Another viewer enters and leaves first, so the room's audience list holds a second
        // member.
        String other = loggedIn();
        close(enterLive(live));
        loggedIn();
        Activity room = enterLive(live);
        // The camera report brings up the room controls, including the audience list.
        room.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE").setPackage(room.getPackageName())
                .putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList(live.getTencentUid())))); // controls show
        RecyclerView audience = room.findViewById(R.id.live_member_list);
        // Two members are expected in the list, and the card's nickname check confirms the first
        // one is the earlier viewer.
        waitUntil(() -> audience.getChildCount() == 2);
        tap(audience.getChildAt(0));
        View card = shownDialog(room, UIHelper.TAG_DIALOG_USER_BRIEF).getWindow().getDecorView();
        assertTrue(shownTexts(card).contains(server().account(other).get("nickname").getAsString()));
        card.findViewById(R.id.ll_dialog_report).performClick();
        // Report opens a list of reasons in a dialog tagged ANCHOR_UID, and clicking position 1
        // sends the report.
        AlertDialog reasons = (AlertDialog) shownDialog(room, UIHelper.ANCHOR_UID);
        reasons.getListView().performItemClick(null, 1, 1);

        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest report must name the earlier viewer's member id, and the reason at position 1
        // must be stored as type 2.
        JsonObject report = server().records("reports").get(server().records("reports").size() - 1).getAsJsonObject();
        assertEquals(server().account(other).get("member_id").getAsString(), report.get("report_uid").getAsString());
        assertEquals("2", report.get("type").getAsString());
    }
}
