/*
 * Builds gift history through the order API, then checks two ranking screens against it. gifts
 * starts a live, has one user give 100 coins of goods 3 and a second user 10 coins of goods 2, and
 * leaves the second user logged in. The heat test reads the podium by the texts that follow each
 * place label. The contribution test follows the top giver and reads the result from the server
 * accounts.
 */
package com.valrino.live.ui.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.RewardReq;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The fans heat ranking of a live (from the room) and the contribution ranking of a host (from his profile). */
public class RankingTest extends AppTest {

    /**
     * Set by gifts(), which each test calls first.
     */
    private LiveEntity live;
    private String bigFan, viewer;

    /** bigFan gave the host 100 coins of gifts in the live, then the viewer (logged in) 10. */
    private void gifts() {
        live = startLive();
        bigFan = loggedIn();
        gift(bigFan, "3", 100);
        loggedOut();
        viewer = loggedIn();
        gift(viewer, "2", 10);
    }

    private void gift(String who, String goodsId, long coins) {
        // Credits exactly the coins the reward costs before creating it. Blocking on first() means
        // the record exists before any ranking screen loads.
        server().addCoins(who, coins);
        ServiceFactory.getInstance().getOrderApi().createReward(new RewardReq("1", "9", live.getId(), String.valueOf(coins), 1, goodsId))
                .toBlocking().first();
    }

    private static String nickname(String who) {
        return server().account(who).get("nickname").getAsString();
    }

    @Test
    public void theRoomsFansHeatRankingShowsWhoGaveMost() {
        gifts();
        Activity room = enterLive(live);
        waitUntil(() -> room.findViewById(R.id.tv_live_follow).getVisibility() == View.VISIBLE); // the host's profile is in
        room.findViewById(R.id.ll_live_fans_heat).performClick();
        Activity heat = openNext(room);

        waitUntil(() -> shownTexts(heat.getWindow().getDecorView()).contains(nickname(bigFan)));
        List<String> podium = shownTexts(heat.getWindow().getDecorView());
        // The texts after a place label are that giver's nickname and amount, so 100 ranks first
        // and 10 second.
        int first = podium.indexOf("NO.1"), second = podium.indexOf("NO.2");
        assertEquals(List.of(nickname(bigFan), "100"), podium.subList(first + 1, first + 3));
        assertEquals(List.of(nickname(viewer), "10"), podium.subList(second + 1, second + 3));

        heat.findViewById(R.id.iv_heat_tips).performClick();
        // The tips dialog lives in the heat activity's platform fragment manager, not the support
        // one, under the tag heattips.
        waitUntil(() -> heat.getFragmentManager().findFragmentByTag("heattips") != null);
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(heat.getString(R.string.heat_tips_content)));
    }

    @Test
    public void followsAContributorFromTheHostsContributionRanking() {
        gifts();
        Activity profile = open(CommonActivity.class, CommonActivity.newIntentWithProfile(RuntimeEnvironment.getApplication(),
                PageType.PROFILE_INFO, MemberEntity.fromLive(live)));
        // The live title appearing shows that the profile has loaded.
        waitUntil(() -> shownTexts(profile.getWindow().getDecorView()).contains(live.getTitle()));
        profile.findViewById(R.id.rl_page_contribution).performClick();
        // The list exists only after the contribution page opens, hence the null check; 2 children
        // means both givers are bound.
        waitUntil(() -> profile.findViewById(R.id.rv_contribution_list) != null
                && ((RecyclerView) profile.findViewById(R.id.rv_contribution_list)).getChildCount() == 2);
        RecyclerView list = profile.findViewById(R.id.rv_contribution_list);
        View first = list.getChildAt(0);
        assertEquals(nickname(bigFan), ((TextView) first.findViewById(R.id.tv_black_name)).getText().toString());
        first.findViewById(R.id.rl_follow).performClick();

        // The follow is done once row 0's follow label switches to the unfollow text.
        waitUntil(() -> "取消关注".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_fans_follow)).getText()));
        // The following list is read from viewer, who is still logged in after gifts() and so made
        // the follow.
        assertEquals(server().account(bigFan).get("member_id").getAsString(),
                server().account(viewer).getAsJsonArray("following").get(0).getAsString());
    }
}
