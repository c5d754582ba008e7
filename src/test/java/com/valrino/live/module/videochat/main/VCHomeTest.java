/*
 * Drives the video-chat home screen against the test server. Each test creates approved hosts and
 * a logged-in user, opens an activity, waits for its lists to fill from the server, then taps
 * through to the next page. The asserts compare the texts on screen with the server's account
 * records, and with the server's following list after a follow. Every check on loaded data goes
 * through waitUntil, because the loads finish asynchronously.
 */
package com.valrino.live.module.videochat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.module.videochat.activies.HostListActivity;
import com.valrino.live.module.videochat.activies.PreChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home tab: host rows from the server, the host list by type, the search by nickname. */
public class VCHomeTest extends AppTest {

    @Test
    public void theNewestHostHeadsTheNewRowAndOpensItsPreChatPage() {
        // The host is created before the guest logs in and before the main page opens, so it is
        // already in the data the home rows load.
        String host = approvedHost(0);
        String nick = server().account(host).get("nickname").getAsString();
        String mid = server().account(host).get("member_id").getAsString();
        loggedIn();
        Activity main = open(VCMainActivity.class);
        RecyclerView newRow = main.findViewById(R.id.rv_home_new);
        // The first child of the new row must show this host's nickname. The child-count check
        // runs first, so getChildAt(0) is never read from an empty row.
        waitUntil(() -> newRow.getChildCount() > 0 && shownTexts(newRow.getChildAt(0)).contains(nick));
        // The other three rows only need at least one item each. row is a new variable on each
        // pass, so each lambda checks its own list.
        for (int row : new int[]{R.id.rv_home_recommend, R.id.rv_home_hot, R.id.rv_home_near}) {
            waitUntil(() -> ((RecyclerView) main.findViewById(row)).getAdapter().getItemCount() > 0);
        }

        tap(newRow.getChildAt(0));
        Activity preChat = openNext(main);
        assertTrue(preChat instanceof PreChatActivity);
        // The pre-chat page shows the member id after "ID : ", so a member id of 1001 would read
        // "ID : 1001".
        assertTrue(shownTexts(preChat.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(nick, "ID : " + mid)));
    }

    @Test
    public void theHotMoreLinkOpensTheHotHostListWhoseHostsOpenTheirPreChatPage() {
        approvedHost(0);
        loggedIn();
        Activity main = open(VCMainActivity.class);
        main.findViewById(R.id.tv_home_hot_more).performClick();
        Activity list = openNext(main);
        assertTrue(list instanceof HostListActivity);
        RecyclerView grid = list.findViewById(R.id.rv_vc_list);
        waitUntil(() -> grid.getChildCount() > 0);
        // The list page's title carries the hot-host label, which shows it was opened from the hot
        // row's more link.
        assertTrue(shownTexts(list.getWindow().getDecorView()).contains("热门主播"));

        // Takes the cell's first shown text as the nickname. It is read before the tap so it can
        // be matched afterwards.
        String nick = shownTexts(grid.getChildAt(0)).get(0);
        tap(grid.getChildAt(0));
        // The check looks for tv_host_id in the list page's own view tree, not in a newly started
        // activity.
        waitUntil(() -> list.findViewById(R.id.tv_host_id) != null);
        assertTrue(shownTexts(list.getWindow().getDecorView()).contains(nick));
    }

    @Test
    public void theSearchFindsAHostByNicknameAndFollowsIt() {
        String host = approvedHost(0);
        String nick = server().account(host).get("nickname").getAsString();
        String guest = loggedIn();
        Activity main = open(VCMainActivity.class);
        main.findViewById(R.id.rl_title_rights).performClick();
        Activity search = openNext(main);
        ((EditText) search.findViewById(R.id.et_search)).setText(nick);
        RecyclerView results = search.findViewById(R.id.rv_search);
        // Setting the text alone starts the search, with no button pressed; exactly one result
        // must appear, and it must carry the nickname.
        waitUntil(() -> results.getChildCount() == 1 && shownTexts(results).contains(nick));

        tap(results.getChildAt(0).findViewById(R.id.tv_follow));
        // The follow button's label changes to the followed text once the request has come back.
        waitUntil(() -> shownTexts(results).contains("已关注"));
        // The guest follows nobody before this, so the host's member id must be the first entry of
        // the guest's following list on the server.
        assertEquals(server().account(host).get("member_id").getAsString(),
                server().account(guest).getAsJsonArray("following").get(0).getAsString());
    }

    @Test
    public void theHostListLoadsTheNextPageWhenScrolledToTheEnd() {
        // 21 hosts is one more than the 20 the first load must show, so a second page holds at
        // least one host.
        for (int i = 0; i < 21; i++) {
            approvedHost(0);
        }
        loggedIn();
        Activity list = open(HostListActivity.class, HostListActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
        RecyclerView grid = list.findViewById(R.id.rv_vc_list);
        waitUntil(() -> grid.getAdapter().getItemCount() == 20);

        // An offset far beyond the content scrolls the grid to its end, which is what should start
        // the next-page load.
        grid.scrollBy(0, 100000);
        waitUntil(() -> {
            // Each poll moves the main looper's clock on by 500 ms, so delayed work posted to it
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return grid.getAdapter().getItemCount() > 20;
        });
        // The grid may hold at most two pages of 20.
        assertTrue(grid.getAdapter().getItemCount() <= 40);
    }
}
