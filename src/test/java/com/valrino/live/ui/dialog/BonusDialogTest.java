package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.activity.LiveActivity;

import org.junit.Test;

/** Grabbing a red packet that reached the live room. */
public class BonusDialogTest extends AppTest {

    private LiveEntity live;
    private String viewer;

    /** A shared red packet of 10 coins in 2 parts, sent by another viewer of a live, as his room passes it on. */
    private GiftInfo redPacket() {
        live = startLive();
        String sender = loggedIn();
        server().addCoins(sender, 10);
        GiftInfo info = new GiftInfo();
        info.setGiftId("32");
        info.setSendUserName(UserModel.getInstance().getNickName());
        info.setBonusId(ServiceFactory.getInstance().getOrderApi().sendRedPacket("10", 2, "2", live.getId())
                .toBlocking().first().data.getBonusId());
        info.setFreeCoin("10");
        info.setBonusType("2");
        loggedOut();
        viewer = loggedIn();
        return info;
    }

    private static View bonusDialog(Activity room, GiftInfo packet) {
        ((LiveActivity) room).onGiftReceived(packet);
        FragmentActivity activity = (FragmentActivity) room;
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(UIHelper.TAG_DIALOG_BONUS) != null);
        return ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UIHelper.TAG_DIALOG_BONUS)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void grabsASharedRedPacketAndSeesWhoGotWhat() {
        GiftInfo packet = redPacket();
        View dialog = bonusDialog(enterLive(live), packet);
        assertTrue(shownTexts(dialog).contains(packet.getSendUserName()));
        dialog.findViewById(R.id.bonus_open_button).performClick();

        waitUntil(() -> shownTexts(dialog).contains("恭喜发财  大吉大利"));
        assertTrue(shownTexts(dialog).contains("5"));
        assertEquals(5, server().account(viewer).get("coins").getAsLong());
        dialog.findViewById(R.id.open_bonus_list).performClick();
        waitUntil(() -> shownTexts(dialog).contains("已领取1/2个，共5/10币"));
        assertTrue(shownTexts(dialog).contains(UserModel.getInstance().getNickName()));
    }

    @Test
    public void aSecondGrabShowsWhyNothingCame() {
        GiftInfo packet = redPacket();
        Activity room = enterLive(live);
        View first = bonusDialog(room, packet);
        first.findViewById(R.id.bonus_open_button).performClick();
        waitUntil(() -> shownTexts(first).contains("恭喜发财  大吉大利"));
        first.findViewById(R.id.close_imageview).performClick();

        View second = bonusDialog(room, packet);
        second.findViewById(R.id.bonus_open_button).performClick();
        waitUntil(() -> shownTexts(second).contains("你已经领过这个红包了"));
        assertEquals(5, server().account(viewer).get("coins").getAsLong());
    }
}
