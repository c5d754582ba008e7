/*
 * Robolectric tests drive the home page's new, near, hot and followed live tabs against the test
 * server. Each test starts lives, logs a viewer in, opens MainActivity, finds a tab's root view
 * through tab(), and then acts on it with touch events built by pull() and tap(). The list checks
 * share one pattern: a condition passed to waitUntil calls settle() first, so each check advances
 * the main looper by 2 s before it reads the adapter. text() scrolls a position into view before
 * reading it, and row() pulls for further pages by itself until it finds a title.
 */
package com.valrino.live.module.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.main.MainActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LiveListsTest extends AppTest {

    @Test
    public void theListsShowTheServersLivesAndPullUpLoadsTheNextPage() {
        List<LiveEntity> lives = new ArrayList<>();
        // Eleven lives is one more than the first page holds, so the first load shows 10 rows and
        // a pull up must bring in the eleventh.
        for (int i = 0; i < 11; i++) {
            lives.add(startLive());
        }
        loggedIn();
        MainActivity main = open(MainActivity.class);
        View newTab = tab(main, NewLiveListFragment.class);
        RecyclerView list = (RecyclerView) newTab.findViewById(R.id.rv_live_list);
        waitForRows(list);
        assertEquals(10, list.getAdapter().getItemCount());
        // Rows run newest first: position 0 is the last live started (index 10) and position 9 is
        // index 1, which leaves index 0, the oldest, for the next page.
        assertEquals(lives.get(10).getTitle(), text(list, 0, R.id.tv_address_title));
        assertEquals(lives.get(1).getTitle(), text(list, 9, R.id.tv_address_title));
        // A negative dy drags the finger up the spring view, which loads the next page; the wait
        // needs the count to pass 10, and position 10 then holds the oldest live.
        pull(newTab.findViewById(R.id.spingView), -300);
        waitUntil(() -> settle() && list.getAdapter().getItemCount() > 10);
        assertEquals(lives.get(0).getTitle(), text(list, 10, R.id.tv_address_title));

        // The near and hot tabs list the same server lives, and the near list's first row is again
        // the newest; the followed tab shows its empty text because this viewer has followed no
        // host.
        RecyclerView near = (RecyclerView) tab(main, NearLiveListFragment.class).findViewById(R.id.rv_address_list);
        waitForRows(near);
        assertEquals(lives.get(10).getTitle(), text(near, 0, R.id.tv_address_title));
        assertTrue(row(tab(main, HotLiveListFragment.class), lives.get(10).getTitle()) != null);
        assertTrue(shownTexts(tab(main, FollowLiveListFragment.class)).contains("暂无数据"));
    }

    @Test
    public void aHostIsFollowedAndUnfollowedFromTheHotListAndHisLiveShowsOnTheFollowedTab() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        MainActivity main = open(MainActivity.class);
        View hot = tab(main, HotLiveListFragment.class);
        RecyclerView list = (RecyclerView) hot.findViewById(R.id.rv_hot_list);
        // Tapping the follow control in the live's hot-list row should turn its label to 取消关注.
        tap(list, row(hot, live.getTitle()).findViewById(R.id.rl_anchor_follow));
        // The row is looked up again on each check instead of reusing the earlier view, so the
        // label is read from whichever view shows the live after the adapter rebinds.
        waitUntil(() -> "取消关注".equals(((TextView) row(hot, live.getTitle()).findViewById(R.id.tv_anchor_follow)).getText().toString()));
        // The host's member id is matched with its quotes, so it cannot match inside a longer id
        // in the server's following array.
        assertTrue(server().account(viewer).getAsJsonArray("following").toString().contains("\"" + live.getMid() + "\""));

        View followed = tab(main, FollowLiveListFragment.class);
        // A positive dy drags down, which refreshes the followed tab so that it fetches the new
        // follow.
        pull(followed.findViewById(R.id.spingView), 300);
        waitUntil(() -> settle() && shownTexts(followed).contains(live.getTitle()));

        // The same control now unfollows: the label returns to 关注 and the server's following list
        // empties.
        tap(list, row(hot, live.getTitle()).findViewById(R.id.rl_anchor_follow));
        waitUntil(() -> "关注".equals(((TextView) row(hot, live.getTitle()).findViewById(R.id.tv_anchor_follow)).getText().toString()));
        assertEquals(0, server().account(viewer).getAsJsonArray("following").size());
    }

    @Test
    public void theFollowedTabUnfollowsAndFollowsAgainInItsOwnRow() {
        LiveEntity live = startLive();
        String viewer = loggedIn();
        // The follow goes through the API before the page opens, so the followed tab's first load
        // already holds the live at position 0.
        ServiceFactory.getInstance().getPayApi().followUser(live.getMid()).toBlocking().first();
        MainActivity main = open(MainActivity.class);
        View followed = tab(main, FollowLiveListFragment.class);
        RecyclerView list = (RecyclerView) followed.findViewById(R.id.rv_live_list);
        waitUntil(() -> settle() && shownTexts(followed).contains(live.getTitle()));
        // The row stays in the followed list after unfollowing, so position 0 is tapped again to
        // follow once more; the label and the server count change on each tap.
        tap(list, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_anchor_follow));
        waitUntil(() -> "关注".equals(text(list, 0, R.id.tv_anchor_follow)));
        assertEquals(0, server().account(viewer).getAsJsonArray("following").size());
        tap(list, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_anchor_follow));
        waitUntil(() -> "取消关注".equals(text(list, 0, R.id.tv_anchor_follow)));
        assertEquals(1, server().account(viewer).getAsJsonArray("following").size());
    }

    @Test
    public void aHostCannotFollowHimself() {
        LiveEntity live = startLive();
        // Logs in with the host's own phone, read from his server account by member id.
        logIn(server().account(live.getMid()).get("phone").getAsString());
        MainActivity main = open(MainActivity.class);
        View hot = tab(main, HotLiveListFragment.class);
        tap((RecyclerView) hot.findViewById(R.id.rv_hot_list), row(hot, live.getTitle()).findViewById(R.id.rl_anchor_follow));
        // Checked straight after the tap with no wait, so the refusal toast comes from the tap
        // itself.
        assertEquals("不能关注自己", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server().account(live.getMid()).getAsJsonArray("following").size());
    }

    /** The home page's tab of that type; the tabs are the home fragment's children. */
    public static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Top-level fragments may come back as null entries, which are skipped; the first child
        // fragment of the requested type wins, and its root view is returned.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home == null) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return f.getView();
            }
        }
        // No home fragment holds a child of that type, so the test fails with the class name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lets the lists' 2 s finishing delay pass. */
    static boolean settle() {
        // Runs every main-looper task due within the next 2 s of simulated time; returning true
        // lets it lead an && condition, so each check moves time on before it tests the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return true;
    }

    static void waitForRows(RecyclerView list) {
        waitUntil(() -> settle() && list.getAdapter().getItemCount() > 0);
    }

    static String text(RecyclerView list, int position, int id) {
        // Scrolling and then idling lets the layout pass attach the row; if the row is still not
        // laid out, findViewByPosition returns null and the read throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** The hot list's row of a live, scrolling and pulling up for more pages as a user would. */
    static View row(View hotTab, String title) {
        RecyclerView list = (RecyclerView) hotTab.findViewById(R.id.rv_hot_list);
        waitForRows(list);
        for (int i = 0; ; i++) {
            // At the end of the loaded rows the helper pulls up for another page; loaded copies i
            // because the lambda needs an effectively final value. For example, with 10 rows and
            // the live at position 12, the pull happens at i = 10 and the loop goes on once the
            // count passes 10.
            if (i == list.getAdapter().getItemCount()) {
                final int loaded = i;
                pull(hotTab.findViewById(R.id.rl_hot_springview), -300);
                waitUntil(() -> settle() && list.getAdapter().getItemCount() > loaded);
            }
            // The loop has no exit but a match, so an absent title keeps pulling for more pages.
            if (title.equals(text(list, i, R.id.tv_anchor_title))) return list.getLayoutManager().findViewByPosition(i);
        }
    }

    /** A finger drag on a pull-to-refresh view: down the screen refreshes, up loads more. */
    static void pull(View spring, int dy) {
        long t = SystemClock.uptimeMillis();
        // All three events use x = 10 and start at half the view's height; with a height of 800
        // and dy = -300, the finger moves from y = 400 to y = 100 over 100 ms and lifts at t +
        // 200.
        int y = spring.getHeight() / 2;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** A finger tap on a view inside a list row. */
    static void tap(RecyclerView list, View child) {
        Rect r = new Rect(0, 0, child.getWidth(), child.getHeight());
        // Converts the child's bounds into the list's coordinates so the tap lands at the child's
        // centre: a 100×40 child whose top-left sits at (300, 120) in the list gets DOWN and UP at
        // (350, 140). Dispatching to the list rather than the child lets the list's own touch
        // handling route the event.
        list.offsetDescendantRectToMyCoords(child, r);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
    }
}
