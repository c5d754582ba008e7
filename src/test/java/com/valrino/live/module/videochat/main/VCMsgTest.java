/*
 * Robolectric tests of the messages tab in VCMainActivity. Messages are injected with
 * TIMManager.receiveFrom under a sender's tencent_uid, and the list on tab 1 is then read through
 * shownTexts. The tests check that a row opens its chat and that rows take nicknames and avatars
 * from the test server's profiles, including a nickname changed later. The last test checks that
 * the tab adds one ConversationObservable observer and removes it when closed.
 */
package com.valrino.live.module.videochat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.tencent.TIMManager;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.module.chat.ChatFragment;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.suixinbo.model.DraftSummary;
import com.valrino.live.suixinbo.observable.ConversationObservable;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** The messages tab: conversations from the IM, each opening its chat. */
public class VCMsgTest extends AppTest {

    @Test
    public void aMessageToTheUserShowsInTheListAndOpensItsChat() {
        loggedIn();
        String sender = newPhone();
        server().createAccount(sender, "secret1");
        // The IM identifies users by the account's tencent_uid, not by phone, so messages are sent
        // under that id.
        String senderId = server().account(sender).get("tencent_uid").getAsString();
        Activity main = open(VCMainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitUntil(() -> main.findViewById(R.id.rv_conversation) != null);
        RecyclerView list = main.findViewById(R.id.rv_conversation);

        TIMManager.getInstance().receiveFrom(senderId, new DraftSummary("在吗？").getMessage());
        // The row is expected to show the sender's IM id and the message text.
        waitUntil(() -> shownTexts(list).containsAll(java.util.Arrays.asList(senderId, "在吗？")));

        // This sender's conversation is the only one here, so row 0 is its row.
        tap(list.getChildAt(0));
        Activity chat = openNext(main);
        assertTrue(chat instanceof CommonActivity);
        // The chat opens as a CommonActivity whose first fragment is a ChatFragment.
        assertTrue(((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0) instanceof ChatFragment);
    }

    @Test
    public void theListShowsTheOtherUsersNicknamesAndAvatarsAsTheirProfilesHoldThem() throws Exception {
        // Two more users: only withFace gets an avatar, and plain later changes its nickname.
        String withFace = loggedIn(), plain = loggedIn();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 40 by 30 PNG is put directly into the test server's OSS path named after the phone,
        // and then registered as that user's face with uploadPic type "2" while logged in as that
        // user.
        new OkHttpClient().newCall(new Request.Builder().url(server().url() + "valrino-oss/" + withFace + ".png")
                .put(RequestBody.create(null, png.toByteArray())).build()).execute().close();
        logIn(withFace);
        ServiceFactory.getInstance().getWeixinApi().uploadPic("", "2", withFace + ".png").toBlocking().first();
        // The third login is the user who receives the messages and views the list.
        String me = loggedIn();
        RecyclerView list = messagesFrom(withFace, plain);
        waitUntil(() -> shownTexts(list).containsAll(Arrays.asList(nick(withFace), nick(plain))));
        waitUntil(() -> avatar(list, nick(withFace)) instanceof TransitionDrawable); // Glide fades the face in once loaded
        assertFalse(avatar(list, nick(plain)) instanceof TransitionDrawable); // no face: the placeholder stays

        logIn(plain);
        ServiceFactory.getInstance().getWeixinApi().updateNickname("新昵称").toBlocking().first();
        logIn(me);
        // A new main page is opened after the rename, so the list rebuilds from the current
        // profiles and must show "新昵称".
        RecyclerView next = messagesFrom(plain);
        waitUntil(() -> shownTexts(next).contains("新昵称"));
    }

    @Test
    public void aClosedMessagesTabNoLongerListensToTheIm() {
        loggedIn();
        // The count is taken before the page opens, since other observers may already be
        // registered.
        int listeners = ConversationObservable.getInstance().countObservers();
        Activity main = open(VCMainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitUntil(() -> main.findViewById(R.id.rv_conversation) != null);
        // Opening the messages tab adds exactly one observer, and closing the page must remove it
        // again.
        assertEquals(listeners + 1, ConversationObservable.getInstance().countObservers());
        close(main);
        assertEquals(listeners, ConversationObservable.getInstance().countObservers());
    }

    /** The messages tab of a new main page, once these users sent the user logged in here a message. */
    private RecyclerView messagesFrom(String... senders) {
        // Each sender sends "你好" before the page opens, so the conversations already exist when
        // the list loads.
        for (String sender : senders) {
            TIMManager.getInstance().receiveFrom(server().account(sender).get("tencent_uid").getAsString(),
                    new DraftSummary("你好").getMessage());
        }
        Activity main = open(VCMainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitUntil(() -> main.findViewById(R.id.rv_conversation) != null);
        return main.findViewById(R.id.rv_conversation);
    }

    private static String nick(String phone) {
        return server().account(phone).get("nickname").getAsString();
    }

    /** The picture shown beside this name. */
    private static Drawable avatar(RecyclerView list, String name) {
        // Returns the drawable of the first row that shows the name, or null when no row shows it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(name)) {
                return ((ImageView) list.getChildAt(i).findViewById(R.id.iv_avatar)).getDrawable();
            }
        }
        return null;
    }
}
