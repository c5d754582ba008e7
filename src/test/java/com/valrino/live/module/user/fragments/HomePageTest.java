/*
 * Checks a member's home page against the test server: it must show the member, toggle following
 * along with the fan count, and count likes up to a daily cap of 10. memberPage fetches the member
 * through the API and opens the page with it. Each test then clicks, waits for the counters on
 * screen and confirms the same numbers on the server.
 */
package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonPrimitive;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A member's home page (opened with the member the live room's anchor card holds): follow and likes. */
public class HomePageTest extends UserTest {

    private Activity memberPage(String mid) {
        // The page needs a MemberEntity up front, so the profile is fetched synchronously from the
        // server before the activity opens.
        MemberEntity member = ServiceFactory.getInstance().getWeixinApi().getProfile(mid).toBlocking().first().data;
        Activity page = open(CommonActivity.class,
                CommonActivity.newIntentWithProfile(RuntimeEnvironment.getApplication(), PageType.PROFILE_INFO, member));
        waitUntil(() -> text(page, R.id.tv_homepage_fans_num).length() > 0); // the profile has loaded
        return page;
    }

    @Test
    public void showsTheMemberAndFollowsAndUnfollows() {
        String mid = server().createAccount(newPhone(), "secret1");
        String phone = loggedIn();
        Activity page = memberPage(mid);
        assertTrue(shownTexts(page.getWindow().getDecorView()).contains(server().account(mid).get("nickname").getAsString()));

        page.findViewById(R.id.rl_home_page_follow).performClick();
        // Following raises the member's fan count from 0 to 1 and changes the button to its
        // unfollow text; a second tap reverses both.
        waitUntil(() -> text(page, R.id.tv_homepage_fans_num).equals("1"));
        assertEquals(page.getString(R.string.general_cease_follow), text(page, R.id.tv_homepage_follow));
        assertTrue(server().account(phone).getAsJsonArray("following").contains(new JsonPrimitive(mid)));

        page.findViewById(R.id.rl_home_page_follow).performClick();
        waitUntil(() -> text(page, R.id.tv_homepage_fans_num).equals("0"));
        assertEquals(page.getString(R.string.general_follow), text(page, R.id.tv_homepage_follow));
        assertEquals(0, server().account(phone).getAsJsonArray("following").size());
    }

    @Test
    public void likesGoOutInBurstsUpToTheDailyLimit() {
        String mid = server().createAccount(newPhone(), "secret1");
        loggedIn();
        Activity page = memberPage(mid);
        // Three quick taps with no waits between them; the count reaching "3" on screen and on the
        // server shows none was lost.
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.rl_homepage_like).performClick();
        }
        waitUntil(() -> text(page, R.id.tv_homepage_like_num).equals("3"));
        assertEquals(3, server().account(mid).get("likecount").getAsInt());

        // Nine more taps would make 12, but the count must stop at 10, and the latest toast must
        // be the daily-limit message.
        for (int i = 0; i < 9; i++) {
            page.findViewById(R.id.rl_homepage_like).performClick();
        }
        waitUntil(() -> text(page, R.id.tv_homepage_like_num).equals("10"));
        assertEquals(10, server().account(mid).get("likecount").getAsInt());
        assertEquals("每天点赞的次数不能超过10次！", ShadowToast.getTextOfLatestToast());
    }
}
