/*
 * Enters lives from the home screen's newest list and checks what each room kind asks first. An
 * ordinary room opens straight away, a password room needs its key, and a paid room needs enough
 * coins or else offers a recharge. tapLive finds a live's row by title and taps it, reusing one
 * MainActivity per test. enteredRoom opens the started LiveActivity and checks that the current
 * live is the tapped one.
 */
package com.valrino.live.module.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.main.MainActivity;
import com.valrino.live.module.pay.activies.PayActivity;
import com.valrino.live.ui.activity.LiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EnterRoomTest extends AppTest {

    /**
     * Opened on the first tap and reused for later taps in the same test; JUnit builds a new
     * instance for each test, so it starts null each time.
     */
    private MainActivity main;

    /** Taps the live's cell on the home screen's "最新" list. */
    private void tapLive(LiveEntity live) {
        if (main == null) {
            main = open(MainActivity.class);
        }
        RecyclerView list = (RecyclerView) LiveListsTest.tab(main, NewLiveListFragment.class).findViewById(R.id.rv_live_list);
        LiveListsTest.waitForRows(list);
        // Scans rows in order with no upper bound, so the live's title must be among the list's
        // rows.
        for (int i = 0; ; i++) {
            if (live.getTitle().equals(LiveListsTest.text(list, i, R.id.tv_address_title))) {
                LiveListsTest.tap(list, list.getLayoutManager().findViewByPosition(i));
                return;
            }
        }
    }

    private Activity enteredRoom(LiveEntity live) {
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity room = openNext(main);
        assertTrue(room instanceof LiveActivity);
        assertEquals(live.getId(), CurLiveModel.getInstance().getLiveId());
        return room;
    }

    @Test
    public void anOrdinaryRoomOpensAtOnceAndAPasswordRoomOnlyWithItsKey() {
        LiveEntity ordinary = startLive();
        LiveEntity locked = startLive(2, "k123", 0);
        loggedIn();
        tapLive(ordinary);
        close(enteredRoom(ordinary));
        // Drains every activity the closed room left started, so the next check of started
        // activities sees only the next tap's result.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the room's permission request
        }

        tapLive(locked);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_pwd_edit)).setText("wrong");
        dialog.findViewById(R.id.publish_confirm_field).performClick();
        waitUntil(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal toast, a wrong key leaves nothing started.
        assertNull(shadowOf(main).peekNextStartedActivity());

        tapLive(locked);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_pwd_edit)).setText("k123");
        dialog.findViewById(R.id.publish_confirm_field).performClick();
        enteredRoom(locked);
    }

    @Test
    public void paidRoomsAreEnteredOnlyAfterPayingAndTooFewCoinsOfferARecharge() {
        LiveEntity perEntry = startLive(3, "", 10);
        LiveEntity perMinute = startLive(4, "", 5);
        String viewer = loggedIn();
        tapLive(perEntry);
        // The first confirm is made with no coins, so the recharge prompt is expected instead of
        // the room.
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_confirm_field).performClick();
        waitUntil(() -> shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您当前余额不足,是否去充值！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_confirm).performClick();
        assertTrue(openNext(main) instanceof PayActivity);

        // The 15 coins are the two prices, 10 and 5, together; after both rooms are entered the
        // balance is expected to be 0.
        server().addCoins(viewer, 15);
        tapLive(perEntry);
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_confirm_field).performClick();
        close(enteredRoom(perEntry));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the room's permission request
        }
        tapLive(perMinute);
        ShadowDialog.getLatestDialog().findViewById(R.id.publish_confirm_field).performClick();
        enteredRoom(perMinute);
        // The current live keeps the type and price it was started with, 4 and 5.
        assertEquals(4, CurLiveModel.getInstance().getLiveType());
        assertEquals(5, CurLiveModel.getInstance().getPrice());
        assertEquals(0, server().account(viewer).get("coins").getAsLong());
    }

    @Test
    public void aHostTappingHisOwnLiveEntersItAsItsHost() {
        LiveEntity live = startLive();
        // Logs in as the live's own account, found on the server through the live's mid.
        logIn(server().account(live.getMid()).get("phone").getAsString());
        tapLive(live);
        // getNext reads the started room's intent directly without opening it; both that intent
        // and UserModel are expected to carry id status 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("id_status", 0));
        assertEquals(1, UserModel.getInstance().getIdStatus());
    }
}
