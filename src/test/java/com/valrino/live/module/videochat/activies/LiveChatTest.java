package com.valrino.live.module.videochat.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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

/** A paid video call, both sides in this process: the guest calls, the host's main page rings. */
public class LiveChatTest extends AppTest {

    private JsonObject lastChat() {
        com.google.gson.JsonArray chats = server().records("chats");
        return chats.get(chats.size() - 1).getAsJsonObject();
    }

    @Test
    public void theHostAcceptsTheGuestPaysByTheMinuteAndHangingUpEndsTheChat() {
        String host = approvedHost(10);
        String hostSession = ServiceFactory.getInstance().getUserApi()
                .loginByPassword(host, "secret1", "0.0", "0.0", "3", "", "", "").toBlocking().first().data.getSessionId();
        String guest = loggedIn();
        server().addCoins(guest, 100);
        Activity hostMain = open(VCMainActivity.class);
        MemberEntity member = ServiceFactory.getInstance().getWeixinApi()
                .getProfile(server().account(host).get("member_id").getAsString()).toBlocking().first().data;
        Activity preChat = open(PreChatActivity.class, PreChatActivity.createIntent(RuntimeEnvironment.getApplication(), member));

        preChat.findViewById(R.id.rl_video).performClick();
        waitUntil(() -> org.robolectric.Shadows.shadowOf(preChat).peekNextStartedActivity() != null);
        Activity guestCall = openNext(preChat);
        assertTrue(guestCall instanceof LiveChatGuestActivity);
        Activity hostCall = openNext(hostMain);
        assertTrue(hostCall instanceof LiveChatHostActivity);

        // the host answers with its own session, then the guest's side goes on with the guest's
        String guestSession = AccountModel.getInstance().getSessionId();
        AccountModel.getInstance().setSessionId(hostSession);
        Dialog incoming = ShadowDialog.getLatestDialog();
        incoming.findViewById(R.id.btn_call_accept).performClick();
        waitUntil(() -> "1".equals(lastChat().get("status").getAsString()));
        AccountModel.getInstance().setSessionId(guestSession);

        waitUntil(() -> server().account(guest).get("coins").getAsLong() == 90);
        assertEquals(10, server().account(host).get("tickets").getAsLong());

        guestCall.findViewById(R.id.iv_live_close).performClick();
        waitUntil(() -> guestCall.isFinishing() && hostCall.isFinishing());
        assertEquals("3", lastChat().get("status").getAsString());
    }
}
