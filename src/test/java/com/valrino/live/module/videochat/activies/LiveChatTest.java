/*
 * Runs a paid call with both parties in one process by switching the shared session id in
 * AccountModel between them. ring sets up a host at price 10 and a guest with 100 coins, opens the
 * host's main page and the guest's pre-chat page, and taps video. That tap must give a guest call
 * page, and the host's main page must start a host call page. answer must follow ring: it clicks
 * the host's button under the host session, then restores the guest session. lastChat reads the
 * newest chat record, whose status the tests follow from "0" to "1" or "3".
 */
package com.valrino.live.module.videochat.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A paid video call, both sides in this process: the guest calls from the host's pre-chat page, the
 * host's main page (logged in here too) rings; each side talks to the server with its own session.
 */
public class LiveChatTest extends AppTest {

    /**
     * Set by ring and read by answer and the tests. JUnit creates a new instance for each test, so
     * none of these values carry over between tests.
     */
    private String host, guest, hostSession, guestSession;
    private Activity guestCall, hostCall;

    /**
     * Takes the last element of the server's chats array as this test's call.
     */
    private static JsonObject lastChat() {
        JsonArray chats = server().records("chats");
        return chats.get(chats.size() - 1).getAsJsonObject();
    }

    /** A host of price 10 and a guest with 100 coins; the guest calls, the host's call page rings. */
    private void ring() {
        host = approvedHost(10);
        // Logs the host in through the API only to keep its session id; loggedIn then makes the
        // guest's session the current one.
        hostSession = ServiceFactory.getInstance().getUserApi()
                .loginByPassword(host, "secret1", "0.0", "0.0", "3", "", "", "").toBlocking().first().data.getSessionId();
        guest = loggedIn();
        guestSession = AccountModel.getInstance().getSessionId();
        server().addCoins(guest, 100);
        // The host's main page is opened while the guest session is current; it must start the
        // host call page once the guest calls.
        Activity hostMain = open(VCMainActivity.class);
        MemberEntity member = ServiceFactory.getInstance().getWeixinApi()
                .getProfile(server().account(host).get("member_id").getAsString()).toBlocking().first().data;
        Activity preChat = open(PreChatActivity.class, PreChatActivity.createIntent(RuntimeEnvironment.getApplication(), member));

        preChat.findViewById(R.id.rl_video).performClick();
        waitUntil(() -> shadowOf(preChat).peekNextStartedActivity() != null);
        guestCall = openNext(preChat);
        assertTrue(guestCall instanceof LiveChatGuestActivity);
        // openNext on hostMain takes the activity that the host's main page started.
        hostCall = openNext(hostMain);
        assertTrue(hostCall instanceof LiveChatHostActivity);
    }

    /** The host answers (accept or reject button) with its own session, until the server knows. */
    private void answer(int button) {
        // The answer is sent under whatever session is current, so the host session is set before
        // the click.
        AccountModel.getInstance().setSessionId(hostSession);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Clicks the button in every showing dialog that has it.
            if (dialog.isShowing() && dialog.findViewById(button) != null) dialog.findViewById(button).performClick();
        }
        // Status "0" is the unanswered state. Waiting for it to change keeps the guest session
        // from being restored before the host's answer has been sent.
        waitUntil(() -> !"0".equals(lastChat().get("status").getAsString()));
        AccountModel.getInstance().setSessionId(guestSession);
    }

    @Test
    public void theHostAcceptsTheGuestPaysByTheMinuteAndHangingUpEndsTheChat() {
        ring();
        answer(R.id.btn_call_accept);
        assertEquals("1", lastChat().get("status").getAsString());

        // One minute at price 10 must take the guest from 100 to 90 coins and give the host 10
        // tickets.
        waitUntil(() -> server().account(guest).get("coins").getAsLong() == 90);
        assertEquals(10, server().account(host).get("tickets").getAsLong());

        guestCall.findViewById(R.id.iv_live_close).performClick();
        waitUntil(() -> guestCall.isFinishing() && hostCall.isFinishing());
        // Hanging up from the guest side must close both pages and leave the chat at status "3".
        assertEquals("3", lastChat().get("status").getAsString());
    }

    @Test
    public void aCallTheHostRejectsClosesBothSidesAndCostsNothing() {
        ring();
        answer(R.id.btn_call_reject);

        waitUntil(() -> guestCall.isFinishing() && hostCall.isFinishing());
        // A rejected call costs nothing: the guest still has 100 coins and the chat records 0
        // minutes.
        assertEquals(100, server().account(guest).get("coins").getAsLong());
        assertEquals(0, lastChat().get("minutes").getAsInt());
    }
}
