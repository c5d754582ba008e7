/*
 * Tests sending red packets from a live room. redMoneyPage logs in a viewer with a given number of
 * coins, enters the live, picks the red-packet goods in the gift panel and returns the
 * RedMoneyActivity this opens. It keeps room and viewer in fields for the later checks. Each test
 * fills in a count and coins, sends, and compares the server's newest bonus record and the
 * viewer's coins with what was entered. A successful send also hands its bonus info back to the
 * room as an activity result.
 */
package com.valrino.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.ui.dialog.GiftDialogTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending a red packet: the red-packet goods of the gift panel open RedMoneyActivity. */
public class RedMoneyActivityTest extends AppTest {

    /**
     * Set by redMoneyPage; the room that opened the red-packet page, which receives the page's
     * result.
     */
    private Activity room;
    /**
     * Set by redMoneyPage; the account key that loggedIn returned, used to read the viewer's coins
     * on the server.
     */
    private String viewer;

    private Activity redMoneyPage(LiveEntity live, long coins) {
        viewer = loggedIn();
        server().addCoins(viewer, coins);
        room = enterLive(live);
        View panel = GiftDialogTest.giftPanel(room);
        GiftDialogTest.pick(panel, "红包");
        panel.findViewById(R.id.btn_send).performClick();
        Activity page = openNext(room);
        assertTrue(page instanceof RedMoneyActivity);
        return page;
    }

    /**
     * Reads the newest bonus record. Tests call it only after a send has finished.
     */
    private static JsonObject lastBonus() {
        JsonArray bonuses = server().records("bonuses");
        return bonuses.get(bonuses.size() - 1).getAsJsonObject();
    }

    @Test
    public void sendsASharedRedPacketAndTheRoomShowsIt() {
        LiveEntity live = startLive();
        Activity page = redMoneyPage(live, 100);
        ((EditText) page.findViewById(R.id.bonus_num_edit)).setText("2");
        ((EditText) page.findViewById(R.id.bonus_coin_edit)).setText("10");
        // Two packets sharing 10 coins were entered above. The page finishes once the send has
        // gone through.
        page.findViewById(R.id.bonus_send_button).performClick();

        waitUntil(page::isFinishing);
        JsonObject bonus = lastBonus();
        // A shared packet is recorded with type 2, and 100 minus 10 leaves the viewer 90 coins.
        assertEquals("2", bonus.get("type").getAsString());
        assertEquals(2, bonus.get("num").getAsInt());
        assertEquals(10, bonus.get("total").getAsLong());
        assertEquals(live.getId(), bonus.get("live_id").getAsString());
        assertEquals(90, server().account(viewer).get("coins").getAsLong());

        // The page returns RESULT_OK with a GiftInfo under EXTRA_BONUS_INFO, and its id matches
        // the server's bonus id.
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        GiftInfo info = (GiftInfo) result.getSerializableExtra(UIHelper.EXTRA_BONUS_INFO);
        assertEquals(bonus.get("bonus_id").getAsString(), info.getBonusId());
        // Handing the result back to the room makes the room show the dialog tagged
        // TAG_DIALOG_BONUS.
        shadowOf(room).receiveResult(page.getIntent(), Activity.RESULT_OK, result);
        assertTrue(shownDialog(room, UIHelper.TAG_DIALOG_BONUS).isShowing());
    }

    @Test
    public void sendsAnAnchorOnlyRedPacket() {
        LiveEntity live = startLive();
        Activity page = redMoneyPage(live, 100);
        // Choosing the host-only packet shows the host's nickname on the page; idling lets that
        // update run.
        page.findViewById(R.id.tv_red_anchor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts(page.getWindow().getDecorView()).contains(live.getNickName()));
        ((EditText) page.findViewById(R.id.bonus_coin_edit)).setText("20");
        // No count is entered, yet the packet is recorded with type 1 and a count of 1, and 100
        // minus 20 leaves 80 coins.
        page.findViewById(R.id.bonus_send_button).performClick();

        waitUntil(page::isFinishing);
        JsonObject bonus = lastBonus();
        assertEquals("1", bonus.get("type").getAsString());
        assertEquals(1, bonus.get("num").getAsInt());
        assertEquals(20, bonus.get("total").getAsLong());
        assertEquals(80, server().account(viewer).get("coins").getAsLong());
    }

    @Test
    public void aRedPacketNeedsACountCoinsAndTheBalanceForThem() {
        LiveEntity live = startLive();
        Activity page = redMoneyPage(live, 10);
        // The record count before the attempts, so the end of the test can show that no bonus was
        // added.
        int bonuses = server().records("bonuses").size();
        EditText num = page.findViewById(R.id.bonus_num_edit), coin = page.findViewById(R.id.bonus_coin_edit);
        // A count of 0 is refused with a toast.
        num.setText("0");
        coin.setText("5");
        page.findViewById(R.id.bonus_send_button).performClick();
        assertEquals("输入数量不能为0", ShadowToast.getTextOfLatestToast());
        // With a count of 1, coins of 0 are refused the same way.
        num.setText("1");
        coin.setText("0");
        page.findViewById(R.id.bonus_send_button).performClick();
        assertEquals("输入金额不能为0", ShadowToast.getTextOfLatestToast());

        // 50 coins is more than the 10 the viewer holds, so the recharge prompt appears.
        coin.setText("50");
        page.findViewById(R.id.bonus_send_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains("您当前余额不足,是否去充值！"));
        // Cancelling closes the prompt and changes nothing: no new bonus record, still 10 coins,
        // and the page stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_cancel).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(bonuses, server().records("bonuses").size());
        assertEquals(10, server().account(viewer).get("coins").getAsLong());
        assertTrue(!page.isFinishing());
    }
}
