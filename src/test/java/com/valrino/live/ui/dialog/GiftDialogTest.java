/*
 * Drives the room's gift panel against the test server and checks balances both on screen and in
 * the server records. giftPanel and pick are public static so that other tests can open the panel
 * and choose goods the same way. The tests cover a paid send, a send that the client blocks for a
 * low balance, and one that the server refuses after the coins were spent elsewhere.
 */
package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.pay.activies.PayActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The gift panel of a live room: goods and balance from the server, sending, too few coins. */
public class GiftDialogTest extends AppTest {

    /** Opens the room's gift panel. */
    public static View giftPanel(Activity room) {
        room.findViewById(R.id.iv_live_gift).performClick();
        // The panel is a dialog fragment tagged TAG_DIALOG_REWARD; its decor view holds the
        // balance, the goods and the send button.
        return shownDialog(room, UIHelper.TAG_DIALOG_REWARD).getWindow().getDecorView();
    }

    /** Taps the goods item showing {@code name}, once the goods have loaded. */
    public static void pick(View panel, String name) {
        // The goods arrive from the server after the panel opens, and until then find returns
        // null.
        waitUntil(() -> shownTexts(panel).contains(name));
        // The name has to sit inside some view with a click listener: the loop walks up the
        // parents from the matching label until it finds one.
        View view = find(panel, name);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first, in child order, this returns the first TextView whose text equals text exactly,
     * or null. contentEquals also matches spanned text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sendsAGiftPaidFromTheBalance() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        server().addCoins(viewer, 50);
        View panel = giftPanel(enterLive(live));
        TextView balance = panel.findViewById(R.id.tv_balance);
        // Waiting for 50 shows that the balance request is done, so the later drop to 40 comes
        // from the send.
        waitUntil(() -> "50".contentEquals(balance.getText()));
        pick(panel, "棒棒糖");
        panel.findViewById(R.id.btn_send).performClick();

        // The picked item costs 10 here: the balance goes from 50 to 40, and the host's tickets
        // rise by the same 10.
        waitUntil(() -> "40".contentEquals(balance.getText()));
        assertEquals(40, server().account(viewer).get("coins").getAsLong());
        assertEquals(10, server().account(live.getMid()).get("tickets").getAsLong());
        JsonArray rewards = server().records("rewards");
        // The newest reward is the last record; it has to name goods id 2 and this live as its
        // object.
        JsonObject reward = rewards.get(rewards.size() - 1).getAsJsonObject();
        assertEquals("2", reward.get("goods_id").getAsString());
        assertEquals(live.getId(), reward.get("object_id").getAsString());
    }

    @Test
    public void tooFewCoinsOffersARechargeAndSendsNothing() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        server().addCoins(viewer, 5);
        Activity room = enterLive(live);
        View panel = giftPanel(room);
        waitUntil(() -> "5".contentEquals(((TextView) panel.findViewById(R.id.tv_balance)).getText()));
        // The count taken before the tap lets the end of the test check that no reward was added.
        int rewards = server().records("rewards").size();
        pick(panel, "钻戒");
        panel.findViewById(R.id.btn_send).performClick();

        // The low-balance prompt is read straight after the click with no wait, so the click shows
        // it synchronously.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(prompt.getWindow().getDecorView()).contains("当前余额不足,充值后才能送礼"));
        ((android.support.v7.app.AlertDialog) prompt).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted, so that openNext sees the activity it started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(openNext(room) instanceof PayActivity);
        // No reward was recorded and the 5 coins are untouched, so nothing was charged.
        assertEquals(rewards, server().records("rewards").size());
        assertEquals(5, server().account(viewer).get("coins").getAsLong());
    }

    @Test
    public void theServerRefusesAGiftTheCoinsNoLongerCover() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        server().addCoins(viewer, 100);
        Activity room = enterLive(live);
        View panel = giftPanel(room);
        waitUntil(() -> "100".contentEquals(((TextView) panel.findViewById(R.id.tv_balance)).getText()));
        // the coins go elsewhere (a VIP purchase) while the panel still shows 100
        ServiceFactory.getInstance().getWeixinApi().buyVip().toBlocking().first();
        pick(panel, "钻戒");
        panel.findViewById(R.id.btn_send).performClick();

        // The panel still shows 100, so the client lets the send through; the refusal comes back
        // from the server in a different dialog, confirmed through tv_out_confirm.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shownTexts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains("您当前余额不足,是否去充值！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_confirm).performClick();
        assertTrue(openNext(room) instanceof PayActivity);
        assertEquals(0, server().account(viewer).get("coins").getAsLong());
    }
}
