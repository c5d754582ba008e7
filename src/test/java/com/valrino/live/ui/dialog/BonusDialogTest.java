/*
 * Drives the red-packet dialog of a live room against the test server, reading coins back from the
 * server accounts. redPacket sends a real packet through the order API as one logged-in user and
 * then logs in a second user, so each test ends with live set and viewer logged in. bonusDialog
 * hands the packet to the room and returns the shown dialog's views. The tests cover a shared
 * split, a refused second grab, and a type "1" packet that opens only for the host.
 */
package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.activity.LiveActivity;

import org.junit.Test;

/** Grabbing a red packet that reached the live room. */
public class BonusDialogTest extends AppTest {

    /**
     * Both fields are filled by redPacket, which has to run before enterLive(live) or any lookup
     * of viewer's account.
     */
    private LiveEntity live;
    private String viewer;

    /** A red packet of 10 coins (shared: type "2", 2 parts; for the host: "1"), sent by another viewer of a live, as his room passes it on. */
    private GiftInfo redPacket(String type) {
        live = startLive();
        String sender = loggedIn();
        server().addCoins(sender, 10);
        GiftInfo info = new GiftInfo();
        info.setGiftId("32");
        info.setSendUserName(UserModel.getInstance().getNickName());
        // The part count is 2 for type "2" and 1 for any other type, so a shared 10-coin packet is
        // taken in two parts. Blocking on first() means the bonus id exists before the sender logs
        // out.
        info.setBonusId(ServiceFactory.getInstance().getOrderApi().sendRedPacket("10", type.equals("2") ? 2 : 1, type, live.getId())
                .toBlocking().first().data.getBonusId());
        info.setFreeCoin("10");
        info.setBonusType(type);
        // The sender logs out and a second loggedIn() user takes over, so the grab never comes
        // from the sender.
        loggedOut();
        viewer = loggedIn();
        return info;
    }

    /**
     * Calls the room's own onGiftReceived with the packet and returns the decor view of the dialog
     * tagged TAG_DIALOG_BONUS, so callers search the dialog's views rather than the room's.
     */
    private static View bonusDialog(Activity room, GiftInfo packet) {
        ((LiveActivity) room).onGiftReceived(packet);
        return shownDialog(room, UIHelper.TAG_DIALOG_BONUS).getWindow().getDecorView();
    }

    @Test
    public void grabsASharedRedPacketAndSeesWhoGotWhat() {
        GiftInfo packet = redPacket("2");
        View dialog = bonusDialog(enterLive(live), packet);
        assertTrue(shownTexts(dialog).contains(packet.getSendUserName()));
        dialog.findViewById(R.id.bonus_open_button).performClick();

        // This text appears only once the grab answer is back, so the amount and the server
        // balance are read after it.
        waitUntil(() -> shownTexts(dialog).contains("恭喜发财  大吉大利"));
        assertTrue(shownTexts(dialog).contains("5"));
        // One of the 2 parts of 10 coins went to this viewer, which is 5.
        assertEquals(5, server().account(viewer).get("coins").getAsLong());
        dialog.findViewById(R.id.open_bonus_list).performClick();
        // The list summary counts 1 of 2 parts and 5 of 10 coins taken, and it names the viewer,
        // whose nickname UserModel now holds.
        waitUntil(() -> shownTexts(dialog).contains("已领取1/2个，共5/10币"));
        assertTrue(shownTexts(dialog).contains(UserModel.getInstance().getNickName()));
    }

    @Test
    public void aSecondGrabShowsWhyNothingCame() {
        GiftInfo packet = redPacket("2");
        Activity room = enterLive(live);
        View first = bonusDialog(room, packet);
        first.findViewById(R.id.bonus_open_button).performClick();
        waitUntil(() -> shownTexts(first).contains("恭喜发财  大吉大利"));
        first.findViewById(R.id.close_imageview).performClick();

        View second = bonusDialog(room, packet);
        second.findViewById(R.id.bonus_open_button).performClick();
        waitUntil(() -> shownTexts(second).contains("你已经领过这个红包了"));
        // The second grab adds nothing: the balance stays at the 5 from the first grab.
        assertEquals(5, server().account(viewer).get("coins").getAsLong());
    }

    @Test
    public void aRedPacketForTheHostOpensInHisRoomOnly() {
        GiftInfo packet = redPacket("1");
        Activity room = enterLive(live);
        ((LiveActivity) room).onGiftReceived(packet);
        // Idling runs any work posted to the main looper, so a dialog shown later would already be
        // there; for a viewer none is.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag(UIHelper.TAG_DIALOG_BONUS));
        close(room);

        loggedOut();
        // The host logs in with the phone stored on the account of live.getMid().
        logIn(server().account(live.getMid()).get("phone").getAsString());
        View dialog = bonusDialog(enterLive(live), packet);
        dialog.findViewById(R.id.bonus_open_button).performClick();
        waitUntil(() -> shownTexts(dialog).contains("恭喜发财  大吉大利"));
        // The host gets all 10 coins, since a type "1" packet was sent as a single part.
        assertEquals(10, server().account(live.getMid()).get("coins").getAsLong());
        assertEquals(View.GONE, dialog.findViewById(R.id.open_bonus_list).getVisibility());
    }
}
