/*
 * Tests the Me tab of VCMainActivity for a plain user and for approved hosts. meTab opens the main
 * page on tab 2 and waits for the user's nickname to show. openList clicks an entry, takes the
 * activity it started and waits until that page's list shows a given text. State is often prepared
 * through the API as one user and then read as another by logging out and in. Each test checks
 * both the screen and the server record.
 */
package com.valrino.live.module.videochat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.module.videochat.model.ChatStart;
import com.valrino.live.module.videochat.model.PayReq;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;

/** The Me tab of the logged-in user: do-not-disturb, price, call records, gifts, follows and fans. */
public class MeTest extends AppTest {

    /** The main page on its Me tab, once the user's profile shows. */
    private Activity meTab(String phone) {
        // The nickname is read before the page opens; once it is shown, the profile has loaded.
        String nick = server().account(phone).get("nickname").getAsString();
        Activity main = open(VCMainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitUntil(() -> shownTexts(main.getWindow().getDecorView()).contains(nick));
        return main;
    }

    /** Clicks a Me-tab entry and waits until the page it opens lists the given text. */
    private Activity openList(Activity main, int entry, int list, String shown) {
        main.findViewById(entry).performClick();
        Activity page = openNext(main);
        // The list's RecyclerView is looked up once, and only its texts count, so a match
        // elsewhere on the page cannot end the wait.
        RecyclerView rows = page.findViewById(list);
        waitUntil(() -> shownTexts(rows).contains(shown));
        return page;
    }

    @Test
    public void theDoNotDisturbSwitchSetsTheOnlineStatusOnTheServer() {
        String me = loggedIn();
        Activity main = meTab(me);
        main.findViewById(R.id.tb_me_distrurb).performClick();
        // Turning the switch on sets on_line_status to 3, and turning it off sets it back to 1;
        // each wait reads the server afresh.
        waitUntil(() -> server().account(me).get("on_line_status").getAsInt() == 3);
        main.findViewById(R.id.tb_me_distrurb).performClick();
        waitUntil(() -> server().account(me).get("on_line_status").getAsInt() == 1);
    }

    @Test
    public void aHostSetsItsPriceUpToTheServersTop() {
        String host = approvedHost(5);
        logIn(host);
        Activity main = meTab(host);
        // The price 5 given to approvedHost appears as "5 币/分钟".
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains("5 币/分钟"));
        main.findViewById(R.id.rl_me_certification).performClick();
        Activity page = openNext(main);
        SeekBar bar = page.findViewById(R.id.sb_price_setting);
        // The seek bar starts at the current price 5 and has a maximum of 100.
        assertEquals(5, bar.getProgress());
        assertEquals(100, bar.getMax());

        TextView price = page.findViewById(R.id.tv_price_cur);
        // Progress 0 must show "1", so the lowest price is 1. SeekBar clamps progress 250 to its
        // maximum of 100, so the label shows "100".
        bar.setProgress(0);
        assertEquals("1", price.getText().toString());
        bar.setProgress(250);
        assertEquals("100", price.getText().toString());
        // Submitting must close the page and save 100 as one_one_price on the server.
        page.findViewById(R.id.btn_submit).performClick();
        waitUntil(page::isFinishing);
        assertEquals(100, server().account(host).get("one_one_price").getAsInt());
    }

    @Test
    public void aUserWhoIsNoHostIsOfferedTheHostApplicationAndNoGiftLedger() {
        Activity main = meTab(loggedIn());
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains("成为主播"));
        // For a user who is no host, the gift entry starts nothing. The looper is idled first so
        // that a start posted to it would have been recorded.
        main.findViewById(R.id.ll_gift_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).peekNextStartedActivity());

        main.findViewById(R.id.rl_me_certification).performClick();
        // The certification entry opens the anchor-auth page instead, read from the started
        // intent's content-type extra.
        assertEquals(PageType.ANCHOR_AUTH, shadowOf(main).getNextStartedActivity().getSerializableExtra("extra_content_type"));
    }

    @Test
    public void aHostsCallRecordsAndReceivedGiftsShowThePayingGuest() {
        String host = approvedHost(7);
        String guest = loggedIn();
        String guestNick = server().account(guest).get("nickname").getAsString();
        // 7 coins, matching the host's price of 7 and the amount passed to startChat and PayReq
        // below.
        server().addCoins(guest, 7);
        String hostMid = server().account(host).get("member_id").getAsString();
        // The guest starts a chat with the host and pays for it through the API, so the host's
        // call records and received gifts have an entry from this guest.
        ChatStart chat = ServiceProvider.getInstance().getWalletService().startChat(hostMid, "7").toBlocking().first().data;
        ServiceProvider.getInstance().getWalletService().payChat(new PayReq("5", "9", chat.getChatId(), "7")).toBlocking().first();
        // Switches to the host to read its own Me tab.
        loggedOut();
        logIn(host);
        Activity main = meTab(host);

        // Both the call record list and the received gifts list must show the guest's nickname,
        // and the gifts list must also show "7".
        openList(main, R.id.rl_me_call_record, R.id.rv_call_record, guestNick);
        Activity gifts = openList(main, R.id.ll_gift_accept, R.id.rv_accept_gift, guestNick);
        assertTrue(shownTexts(gifts.findViewById(R.id.rv_accept_gift)).contains("7"));
    }

    @Test
    public void theFansListShowsAFollowerWhoUnfollowsFromTheFollowList() {
        String host = approvedHost(0);
        String hostNick = server().account(host).get("nickname").getAsString();
        String guest = loggedIn();
        String guestNick = server().account(guest).get("nickname").getAsString();
        ServiceFactory.getInstance().getPayApi().followUser(server().account(host).get("member_id").getAsString())
                .toBlocking().first();
        loggedOut();
        logIn(host);
        Activity hostMain = meTab(host);
        openList(hostMain, R.id.ll_me_fans, R.id.rv_fans, guestNick);
        // The host's main page is closed before logging in as the guest.
        close(hostMain);

        loggedOut();
        logIn(guest);
        // The follow list is read from rv_fans, the same list id as the fans page.
        Activity follows = openList(meTab(guest), R.id.ll_me_follow, R.id.rv_fans, hostNick);

        RecyclerView rows = follows.findViewById(R.id.rv_fans);
        // Tapping the follow button in the only row unfollows. The row count must fall to 0, and
        // the server's following list must be empty.
        tap(rows.getChildAt(0).findViewById(R.id.tv_follow));
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, server().account(guest).getAsJsonArray("following").size());
    }
}
