package com.valrino.live.module.videochat.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import com.tencent.TIMManager;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.module.chat.ChatFragment;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.suixinbo.model.DraftSummary;

import org.junit.Test;

/** The messages tab: conversations from the IM, each opening its chat. */
public class VCMsgTest extends AppTest {

    @Test
    public void aMessageToTheUserShowsInTheListAndOpensItsChat() {
        loggedIn();
        String sender = newPhone();
        server().createAccount(sender, "secret1");
        String senderId = server().account(sender).get("tencent_uid").getAsString();
        Activity main = open(VCMainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        waitUntil(() -> main.findViewById(R.id.rv_conversation) != null);
        RecyclerView list = main.findViewById(R.id.rv_conversation);

        TIMManager.getInstance().receiveFrom(senderId, new DraftSummary("在吗？").getMessage());
        waitUntil(() -> shownTexts(list).containsAll(java.util.Arrays.asList(senderId, "在吗？")));

        tap(list.getChildAt(0));
        Activity chat = openNext(main);
        assertTrue(chat instanceof CommonActivity);
        assertTrue(((FragmentActivity) chat).getSupportFragmentManager().getFragments().get(0) instanceof ChatFragment);
    }
}
