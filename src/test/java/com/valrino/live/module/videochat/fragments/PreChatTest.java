/*
 * Tests a host's pre-call page: following and unfollowing, the balance check before a call, and
 * the refusal when the host is in do-not-disturb. preChat fetches the host's profile and opens the
 * page with it. Each test then taps and checks both the page and the server. Both refused calls
 * must start no activity, and the balance case must also add no chat record.
 */
package com.valrino.live.module.videochat.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.pay.activies.PayActivity;
import com.valrino.live.module.videochat.activies.PreChatActivity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page before a call: follow / unfollow the host, and the balance check of a call. */
public class PreChatTest extends AppTest {

    /** The host's page as the home rows open it, with the member the server lists. */
    private Activity preChat(String host) {
        // The host is looked up by its member id, and the profile is fetched synchronously so the
        // intent carries a full member.
        MemberEntity member = ServiceFactory.getInstance().getWeixinApi()
                .getProfile(server().account(host).get("member_id").getAsString()).toBlocking().first().data;
        return open(PreChatActivity.class, PreChatActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), member));
    }

    @Test
    public void followsAndUnfollowsTheHost() {
        String host = approvedHost(0);
        String guest = loggedIn();
        Activity page = preChat(host);
        TextView follow = page.findViewById(R.id.tv_follow_state);
        assertEquals("+关注", follow.getText().toString());

        follow.performClick();
        // Following changes the label to "已关注" and adds one entry to the guest's following list; a
        // second tap reverses both.
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, server().account(guest).getAsJsonArray("following").size());

        follow.performClick();
        waitUntil(() -> "+关注".equals(follow.getText().toString()));
        assertEquals(0, server().account(guest).getAsJsonArray("following").size());
    }

    @Test
    public void aCallTheGuestCannotPayForShowsTheRechargePromptInsteadOfCalling() {
        String host = approvedHost(10);
        String guest = loggedIn();
        // 9 coins against a price of 10, one short of a minute, so the call must be refused before
        // it is placed.
        server().addCoins(guest, 9);
        Activity page = preChat(host);
        // Counts the chats before the tap so the test can show that no chat record was created.
        int chats = server().records("chats").size();

        page.findViewById(R.id.rl_video).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_content) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您当前余额不足,是否去充值！", ((TextView) prompt.findViewById(R.id.tv_out_content)).getText().toString());
        assertNull(shadowOf(page).peekNextStartedActivity());
        assertEquals(chats, server().records("chats").size());

        prompt.findViewById(R.id.tv_out_confirm).performClick();
        // Confirming the prompt must start PayActivity from the page.
        assertEquals(PayActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHostInDoNotDisturbCannotBeCalledAndTheGuestSeesWhy() {
        String host = approvedHost(0);
        // Sets the host's online status to 3 under the host's own session; MeTest shows that 3 is
        // the value the do-not-disturb switch writes.
        logIn(host);
        ServiceProvider.getInstance().getWalletService().updateOnlineStatus("3").toBlocking().first();
        // Logs the host out, then logs in a new guest to make the call.
        loggedOut();
        loggedIn();
        Activity page = preChat(host);

        page.findViewById(R.id.rl_video).performClick();
        // The refusal shows only as a toast, and no call page is started.
        waitUntil(() -> "对方开启了免打扰".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).peekNextStartedActivity());
    }
}
