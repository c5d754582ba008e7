/*
 * Tests cover the main page's tabs and its back key. The middle tab starts another activity
 * instead of switching tabs: a non-VIP gets a dialog that leads to the VIP page. Once the VIP
 * purchase succeeds, the same tab starts PublishLiveActivity while the current tab stays 0.
 */
package com.valrino.live.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.live.activities.PublishLiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Phone of the member that openMain logged in, kept for later server account lookups.
     */
    private String phone;

    private MainActivity openMain() {
        phone = loggedIn();
        return open(MainActivity.class);
    }

    @Test
    public void thePublishTabAsksANonMemberToBecomeVipAndOpensPublishingForAVip() {
        MainActivity main = openMain();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains("热门直播"));
        tabs.setCurrentTab(2);
        // Tab 2 shows the member's nickname as the server holds it.
        waitUntil(() -> shownTexts(main.getWindow().getDecorView()).contains(server().account(phone).get("nickname").getAsString()));
        tabs.setCurrentTab(0);

        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        Activity vip = openNext(main);
        assertTrue(vip instanceof CommonActivity);
        assertTrue(shownTexts(vip.getWindow().getDecorView()).contains(vip.getString(R.string.me_vip)));

        // Credits 100 coins so the purchase can be paid from the balance; idling after opening the
        // VIP options lets the pay button be laid out before it is clicked.
        server().addCoins(phone, 100);
        vip.findViewById(R.id.ll_show_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        vip.findViewById(R.id.tv_vip_pay).performClick();
        waitUntil(() -> vip.isFinishing() && UserModel.getInstance().isVip());
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您成为VIP"));
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals(PublishLiveActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.tips_exit_out), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The security manager turns System.exit into a SecurityException that carries the status,
        // so the exit from the second back press can be asserted without stopping the JVM that
        // runs the tests. checkPermission allows everything, which also lets the finally block put
        // the earlier manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press did not call System.exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is also finishing after the exit attempt.
        assertTrue(main.isFinishing());
    }
}
