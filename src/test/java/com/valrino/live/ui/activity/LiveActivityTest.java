/*
 * Runs the live room from both the host's and the viewer's side against the test server. Hosts
 * start lives; viewers log in, enter, chat, like, send gifts or pay by the minute. The server's
 * reward and live records are then read back to check the charges and the end-of-live summary.
 * hostCameraOn sends the room the broadcast that reports the host's camera is open, and the
 * viewer's controls depend on it. The pay-by-time tests share enterPayByTimeRoom, which reaches
 * the room through the new-lives list and its pay dialog. Those tests then advance the main
 * looper's clock so the per-minute charges fall due.
 */
package com.valrino.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.home.fragments.LiveListsTest;
import com.valrino.live.module.home.fragments.NewLiveListFragment;
import com.valrino.live.module.main.MainActivity;
import com.valrino.live.module.live.LiveTest;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.dialog.GiftDialogTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

public class LiveActivityTest extends LiveTest {

    /** The AV SDK's report, in the viewer's room, that the host's camera (on the host's device) is on. */
    private static void hostCameraOn(Activity room, LiveEntity live) {
        // The broadcast is limited to the app's package and carries the host's Tencent uid as its
        // only id.
        room.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE").setPackage(room.getPackageName())
                .putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList(live.getTencentUid()))));
        // Idling the main looper delivers the broadcast before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aViewerSeesTheBoxOfAHostWhoseBoxWasApproved() {
        String host = approvedHost(10);
        logIn(host);
        // toBlocking().first() waits for the address save to finish before the box is reviewed.
        ServiceFactory.getInstance().getWeixinApi().saveTreasureBoxAddress("https://shop.example/box").toBlocking().first();
        // The box is approved on the server before the live starts, so the room loads an approved
        // box.
        server().review(host, "box", true);
        LiveEntity live = startLive(host, 1, "", 0);
        loggedIn();
        Activity room = enterLive(live);
        hostCameraOn(room, live);
        // The box is checked only after the camera report.
        waitUntil(() -> room.findViewById(R.id.live_box).isShown());
    }

    /** Sends the named gift from the room's gift panel. */
    private static void sendGift(Activity room, String name) {
        View panel = GiftDialogTest.giftPanel(room);
        // The panel's balance must be filled in before a gift is picked.
        waitUntil(() -> ((TextView) panel.findViewById(R.id.tv_balance)).length() > 0);
        GiftDialogTest.pick(panel, name);
        panel.findViewById(R.id.btn_send).performClick();
    }

    private static JsonObject lastReward() {
        JsonArray rewards = server().records("rewards");
        // With no rewards yet this returns an empty object instead of failing, so has("goods_id")
        // stays false until a reward exists.
        return rewards.size() == 0 ? new JsonObject() : rewards.get(rewards.size() - 1).getAsJsonObject();
    }

    @Test
    public void aViewerChatsLikesAndSendsAGift() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        server().addCoins(viewer, 10);
        Activity room = enterLive(live);
        hostCameraOn(room, live);
        // The controls must show right after the camera report, with no wait.
        assertTrue(room.findViewById(R.id.live_ctr_all).isShown());

        room.findViewById(R.id.iv_live_letter).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("大家好");
        input.findViewById(R.id.tv_input_send).performClick();
        // toString() joins the shown texts, so the message matches even inside a longer chat line;
        // contains on the list itself would need an exact element.
        waitUntil(() -> shownTexts(room.getWindow().getDecorView()).toString().contains("大家好"));
        room.findViewById(R.id.touch_view).performClick();
        // One tap on the touch view adds exactly one heart to the heart layout.
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.heart_layout)).getChildCount());

        sendGift(room, "棒棒糖");
        // After the gift, tv_ticket must read 10, and the server's last reward must name goods id
        // 2.
        waitUntil(() -> "10".equals(((TextView) room.findViewById(R.id.tv_ticket)).getText().toString()));
        assertEquals("2", lastReward().get("goods_id").getAsString());
    }

    @Test
    public void theHostSeesTheViewersInHisHeartbeatAndTheSummaryWhenHeEnds() {
        close(publish("一起聊天"));
        // The live is taken from the server's newest live record after the host's own room is
        // closed.
        LiveEntity live = listed(lastLive());
        loggedOut();
        String viewer = loggedIn();
        server().addCoins(viewer, 10);
        Activity room = enterLive(live);
        // The viewer sends a gift and leaves before the host comes back, so the summary has a
        // viewer and a gift to count.
        sendGift(room, "棒棒糖");
        waitUntil(() -> lastReward().has("goods_id"));
        close(room);

        logIn(host);
        LiveActivity own = (LiveActivity) enterLive(live);
        waitUntil(() -> lastLive().get("online_count").getAsInt() == 1); // live/host_heartbeat
        // Closing the room asks for confirmation, and the exit button ends the live and opens the
        // summary dialog.
        own.findViewById(R.id.iv_live_top_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_exit).performClick();
        // The summary must show 10 in its unit field and a count of 1, and the server must mark
        // the live as no longer living.
        waitUntil(() -> "10".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_stop_unit)).getText().toString()));
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_stop_count)).getText().toString());
        assertEquals(0, lastLive().get("living").getAsInt());
    }

    /** The room of the newest live, entered from the new-lives list after paying its first minute. */
    private Activity enterPayByTimeRoom() {
        MainActivity main = open(MainActivity.class);
        RecyclerView lives = (RecyclerView) LiveListsTest.tab(main, NewLiveListFragment.class).findViewById(R.id.rv_live_list);
        waitUntil(() -> { // the list shows its rows when its 2 s refresh ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return lives.getChildCount() > 0;
        });
        long t = SystemClock.uptimeMillis(); // a finger tap on the first row
        // A down and an up at the same point, 50 ms apart, make a tap on the first row through the
        // list's touch handling.
        lives.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        lives.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Confirming the pay dialog lets the list start the room, and the wait below holds until
        // that activity has been started.
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_confirm_field).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return openNext(main);
    }

    @Test
    public void aPayByTimeRoomChargesTheViewerEveryMinute() {
        startLive(4, "", 5);
        String viewer = loggedIn();
        server().addCoins(viewer, 10);
        enterPayByTimeRoom();
        // The viewer starts with 10 coins and entering takes 5, which leaves 5.
        assertEquals(5, server().account(viewer).get("coins").getAsInt());
        // Moving the clock on by a minute makes the next charge due; it takes the other 5 and
        // leaves 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> server().account(viewer).get("coins").getAsInt() == 0);
        // The per-minute charge is recorded as a reward of kind live.
        assertEquals("live", lastReward().get("kind").getAsString());
    }

    @Test
    public void aViewerWhoseCoinsRunOutIsAskedToRecharge() {
        startLive(4, "", 5);
        // With only 5 coins, entering uses them all, so the charge after a minute cannot be paid
        // and the recharge prompt appears.
        server().addCoins(loggedIn(), 5);
        Activity room = enterPayByTimeRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您当前余额不足,是否去充值！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_confirm).performClick();
        // Confirming the prompt starts CommonActivity from the room.
        assertEquals(CommonActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aViewerOfALiveThatEndedIsToldSoAndLeaves() {
        LiveActivity hostRoom = publish("已经结束");
        hostRoom.findViewById(R.id.iv_live_top_close).performClick();
        // The host ends the live with the same close and exit steps, and the test waits until the
        // server records the live as ended.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_exit).performClick();
        waitUntil(() -> lastLive().get("living").getAsInt() == 0);
        LiveEntity live = listed(lastLive());
        close(hostRoom);
        loggedOut();
        loggedIn();
        Activity room = enterLive(live);
        // Entering a live that has ended finishes the room and shows the ended-live toast.
        waitUntil(room::isFinishing);
        assertTrue(ShadowToast.showedToast("直播已结束"));
    }
}
