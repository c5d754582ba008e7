/*
 * Covers the follow list under "我的". Each test sets up following through the API, then checks that
 * the list shows the followed member and leads to that member's home page and fans, where the
 * logged-in user must appear. It also checks that unfollowing from a row works. These pages open
 * inside the list activity, so views are looked up on it after each step.
 */
package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrino.live.R;
import com.valrino.live.model.UserModel;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;

/** 关注 / 粉丝 lists, from the "我的" tab. */
public class RelationTest extends UserTest {

    @Test
    public void theFollowListLeadsToTheMemberAndItsFans() {
        String mid = server().createAccount(newPhone(), "secret1");
        String phone = loggedIn();
        ServiceFactory.getInstance().getPayApi().followUser(mid).toBlocking().first();
        Activity main = meTab(phone);
        main.findViewById(R.id.ll_me_follow).performClick();
        Activity list = openNext(main);
        String nickname = server().account(mid).get("nickname").getAsString();
        waitUntil(() -> shownTexts(list.getWindow().getDecorView()).contains(nickname));
        assertTrue(shownTexts(list.getWindow().getDecorView()).contains(list.getString(R.string.follow_tv_title)));

        // Tapping the row's name opens the member's home page in the same activity.
        tap(list.findViewById(R.id.tv_fans_name));
        waitUntil(() -> list.findViewById(R.id.ll_homepage_fans) != null);
        list.findViewById(R.id.ll_homepage_fans).performClick();
        String me = UserModel.getInstance().getNickName();
        // The member's fans list must hold the logged-in user, matched by the nickname UserModel
        // holds.
        waitUntil(() -> list.findViewById(R.id.tv_fans_name) != null && text(list, R.id.tv_fans_name).equals(me));
        assertTrue(shownTexts(list.getWindow().getDecorView()).contains(list.getString(R.string.fans_tv_other_title)));
    }

    @Test
    public void unfollowsFromTheRow() {
        String mid = server().createAccount(newPhone(), "secret1");
        String phone = loggedIn();
        ServiceFactory.getInstance().getPayApi().followUser(mid).toBlocking().first();
        Activity main = meTab(phone);
        main.findViewById(R.id.ll_me_follow).performClick();
        Activity list = openNext(main);
        waitUntil(() -> list.findViewById(R.id.rl_fans_follow) != null);
        // Unfollowing removes the row itself, so the wait is for its view to vanish before the
        // server's following list is checked.
        tap(list.findViewById(R.id.rl_fans_follow));
        waitUntil(() -> list.findViewById(R.id.rl_fans_follow) == null);
        assertEquals(0, server().account(phone).getAsJsonArray("following").size());
    }
}
