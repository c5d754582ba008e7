package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The user card of the live room's host: follow / unfollow, report, message, profile. */
public class AnchorInfoDialogTest extends AppTest {

    private static DialogFragment shown(Activity screen, String tag) {
        FragmentActivity activity = (FragmentActivity) screen;
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View hostCard(Activity room) {
        waitUntil(() -> room.findViewById(R.id.tv_live_follow).getVisibility() == View.VISIBLE); // the host's profile is in
        room.findViewById(R.id.ll_live_user_info).performClick();
        return shown(room, UIHelper.TAG_DIALOG_USER_BRIEF).getDialog().getWindow().getDecorView();
    }

    @Test
    public void followsAndUnfollowsTheHost() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        View card = hostCard(enterLive(live));
        card.findViewById(R.id.ll_anchor_follow).performClick();
        waitUntil(() -> shownTexts(card).contains("取消关注"));
        assertEquals(live.getMid(), server().account(viewer).getAsJsonArray("following").get(0).getAsString());

        card.findViewById(R.id.ll_anchor_follow).performClick();
        waitUntil(() -> shownTexts(card).contains("关注"));
        assertEquals(0, server().account(viewer).getAsJsonArray("following").size());
    }

    @Test
    public void reportsTheHost() {
        LiveEntity live = startLive();
        loggedIn();
        Activity room = enterLive(live);
        hostCard(room).findViewById(R.id.ll_dialog_report).performClick();
        AlertDialog reasons = (AlertDialog) shown(room, UIHelper.ANCHOR_UID).getDialog();
        reasons.getListView().performItemClick(null, 1, 1);

        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray reports = server().records("reports");
        assertEquals(live.getMid(), reports.get(reports.size() - 1).getAsJsonObject().get("report_uid").getAsString());
        assertEquals("2", reports.get(reports.size() - 1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void opensTheChatAndTheProfileOfTheHost() {
        LiveEntity live = startLive();
        loggedIn();
        Activity room = enterLive(live);
        View card = hostCard(room);
        card.findViewById(R.id.ll_anchor_dm).performClick();
        Activity chat = openNext(room);
        card.findViewById(R.id.rl_dialog_anchor_page).performClick();
        Activity profile = openNext(room);
        assertTrue(shownTexts(chat.getWindow().getDecorView()).contains(live.getNickName()));
        waitUntil(() -> shownTexts(profile.getWindow().getDecorView()).contains(live.getTitle()));
    }
}
