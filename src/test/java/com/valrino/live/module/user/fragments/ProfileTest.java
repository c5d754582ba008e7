/*
 * Tests the "我的" tab of MainActivity, reached through UserTest.meTab, and the balance and VIP
 * pages it opens. Each test logs in, puts coins or a follow on the server, then checks what the
 * screens show and what the server recorded. The two VIP tests mark the price boundary: 100 coins
 * buy VIP and leave 0, while 99 coins bring the recharge prompt and no VIP.
 */
package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "我的" tab of the old main screen and the pages it opens: balance and VIP. */
public class ProfileTest extends UserTest {

    @Test
    public void showsTheLoggedInUser() {
        String phone = loggedIn();
        // Follows one newly created account, so the tab must show 1 follow and 0 fans.
        ServiceFactory.getInstance().getPayApi().followUser(server().createAccount(newPhone(), "secret1")).toBlocking().first();
        JsonObject account = server().account(phone);
        Activity main = meTab(phone);
        // The ID line is matched as the formatted me_id string filled with the server's account
        // number, which checks both the format and the value.
        assertTrue(shownTexts(main.getWindow().getDecorView())
                .contains(main.getString(R.string.me_id, account.get("num").getAsString())));
        assertEquals("1", text(main, R.id.tv_me_follow));
        assertEquals("0", text(main, R.id.tv_me_fans));
    }

    @Test
    public void balanceShowsTheServersCoins() {
        String phone = loggedIn();
        // 345 coins must appear as the whole shown text "Valrino345币".
        server().addCoins(phone, 345);
        Activity main = meTab(phone);
        main.findViewById(R.id.ll_me_balance).performClick();
        Activity balance = openNext(main);
        waitUntil(() -> shownTexts(balance.getWindow().getDecorView()).contains("Valrino345币"));
    }

    @Test
    public void buysVipWithCoins() {
        String phone = loggedIn();
        // Buying must take all 100 coins, leaving 0, as the assertion below expects.
        server().addCoins(phone, 100);
        Activity main = meTab(phone);
        main.findViewById(R.id.rl_me_vip).performClick();
        Activity vip = openNext(main);
        vip.findViewById(R.id.ll_show_vip).performClick();
        // The pay button appears only after the VIP option is chosen, hence the wait before
        // clicking it.
        waitUntil(() -> vip.findViewById(R.id.tv_vip_pay) != null);
        vip.findViewById(R.id.tv_vip_pay).performClick();
        // Success must both close the VIP page and update the local UserModel before the server's
        // vip and coins fields are checked.
        waitUntil(() -> vip.isFinishing() && UserModel.getInstance().isVip());
        assertEquals(1, server().account(phone).get("vip").getAsInt());
        assertEquals(0, server().account(phone).get("coins").getAsLong());
    }

    @Test
    public void vipWithoutEnoughCoinsOffersARecharge() {
        String phone = loggedIn();
        // 99 coins, one short of the 100 that the previous test spends.
        server().addCoins(phone, 99);
        // Opens the VIP page directly rather than through the tab.
        Activity vip = open(CommonActivity.class, CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.VIP));
        vip.findViewById(R.id.ll_show_vip).performClick();
        waitUntil(() -> vip.findViewById(R.id.tv_vip_pay) != null);
        vip.findViewById(R.id.tv_vip_pay).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(prompt.getWindow().getDecorView()).contains("您当前余额不足,是否去充值！"));
        assertEquals(0, server().account(phone).get("vip").getAsInt());
        // Nothing is bought: the server's vip stays 0 and the VIP page keeps running behind the
        // prompt.
        assertTrue(!vip.isFinishing());
    }

    @Test
    public void boxAndCertificationFollowTheCertificationState() {
        String phone = loggedIn();
        Activity main = meTab(phone);
        main.findViewById(R.id.rl_me_box).performClick();
        // Without certification, the box entry only toasts, and no activity is started.
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Idling the main looper lets any work queued by the first click run before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_me_certification).performClick();
        // The certification entry must open a page that has a submit button.
        assertTrue(openNext(main).findViewById(R.id.btn_submit) != null);
    }
}
