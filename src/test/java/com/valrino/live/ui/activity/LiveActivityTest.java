package com.valrino.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.R;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.live.LiveTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

public class LiveActivityTest extends LiveTest {

    /** The AV SDK's report, in the viewer's room, that the host's camera (on the host's device) is on. */
    private static void hostCameraOn(Activity room, LiveEntity live) {
        room.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE").setPackage(room.getPackageName())
                .putStringArrayListExtra("ids", new ArrayList<>(Collections.singletonList(live.getTencentUid()))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the named gift from the room's gift dialog. */
    private static void sendGift(Activity room, String name) {
        room.findViewById(R.id.iv_live_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gifts = ShadowDialog.getLatestDialog();
        waitUntil(() -> shownTexts(gifts.getWindow().getDecorView()).contains(name));
        ViewGroup goods = (ViewGroup) gifts.findViewById(R.id.layout_goods);
        for (int row = 0; row < goods.getChildCount(); row++) {
            for (int i = 0; i < ((ViewGroup) goods.getChildAt(row)).getChildCount(); i++) {
                TextView item = ((ViewGroup) goods.getChildAt(row)).getChildAt(i).findViewById(R.id.tv_goods_name);
                if (name.equals(item.getText().toString())) ((ViewGroup) item.getParent()).performClick();
            }
        }
        waitUntil(() -> !((TextView) gifts.findViewById(R.id.tv_balance)).getText().toString().isEmpty());
        gifts.findViewById(R.id.btn_send).performClick();
    }

    private static JsonObject lastReward() {
        JsonArray rewards = server().records("rewards");
        return rewards.size() == 0 ? new JsonObject() : rewards.get(rewards.size() - 1).getAsJsonObject();
    }

    @Test
    public void aViewerChatsLikesAndSendsAGift() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        server().addCoins(viewer, 10);
        Activity room = enterLive(live);
        hostCameraOn(room, live);
        assertTrue(room.findViewById(R.id.live_ctr_all).isShown());

        room.findViewById(R.id.iv_live_letter).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("大家好");
        input.findViewById(R.id.tv_input_send).performClick();
        waitUntil(() -> shownTexts(room.getWindow().getDecorView()).toString().contains("大家好"));
        room.findViewById(R.id.touch_view).performClick();
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.heart_layout)).getChildCount());

        sendGift(room, "棒棒糖");
        waitUntil(() -> "10".equals(((TextView) room.findViewById(R.id.tv_ticket)).getText().toString()));
        assertEquals(server().account(viewer).get("member_id").getAsString(), lastReward().get("from").getAsString());
        assertEquals("2", lastReward().get("goods_id").getAsString());
        assertEquals(0, server().account(viewer).get("coins").getAsInt());
    }

    @Test
    public void theHostSeesTheViewersInHisHeartbeatAndTheSummaryWhenHeEnds() {
        close(publish("一起聊天"));
        LiveEntity live = listed(lastLive());
        loggedOut();
        String viewer = loggedIn();
        server().addCoins(viewer, 10);
        Activity room = enterLive(live);
        sendGift(room, "棒棒糖");
        waitUntil(() -> lastReward().has("goods_id"));
        close(room);

        logIn(host);
        LiveActivity own = (LiveActivity) enterLive(live);
        waitUntil(() -> lastLive().get("online_count").getAsInt() == 1); // live/host_heartbeat
        own.findViewById(R.id.iv_live_top_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_exit).performClick();
        waitUntil(() -> "10".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_stop_unit)).getText().toString()));
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_stop_count)).getText().toString());
        assertEquals(0, lastLive().get("living").getAsInt());
    }

    @Test
    public void aPayByTimeRoomChargesTheViewerEveryMinute() {
        LiveEntity live = startLive(4, "", 5);
        String viewer = loggedIn();
        server().addCoins(viewer, 10);
        CurLiveModel.getInstance().setLiveType(4);   // as the list does after the first minute is paid
        CurLiveModel.getInstance().setPrice(5);
        enterLive(live);
        assertTrue(!lastReward().has("from") || !lastReward().get("from").getAsString().equals(server().account(viewer).get("member_id").getAsString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> server().account(viewer).get("coins").getAsInt() == 5);
        assertEquals("live", lastReward().get("kind").getAsString());
    }

    @Test
    public void aViewerWhoseCoinsRunOutIsAskedToRecharge() {
        LiveEntity live = startLive(4, "", 5);
        loggedIn();
        CurLiveModel.getInstance().setLiveType(4);
        CurLiveModel.getInstance().setPrice(5);
        Activity room = enterLive(live);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您当前余额不足,是否去充值！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_confirm).performClick();
        assertEquals(CommonActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aViewerOfALiveThatEndedIsToldSoAndLeaves() {
        LiveActivity hostRoom = publish("已经结束");
        hostRoom.findViewById(R.id.iv_live_top_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_exit).performClick();
        waitUntil(() -> lastLive().get("living").getAsInt() == 0);
        LiveEntity live = listed(lastLive());
        close(hostRoom);
        loggedOut();
        loggedIn();
        Activity room = enterLive(live);
        waitUntil(room::isFinishing);
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }
}
