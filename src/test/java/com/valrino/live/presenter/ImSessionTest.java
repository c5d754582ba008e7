/*
 * Tests the IM login around a restart and around a remote logout. The helper leaves a saved
 * account with no IM session. The guide screen must then log into IM again and open the main page.
 * The second test also forces a login elsewhere, follows the conflict dialog back to the login
 * page, and checks that the saved session is wiped.
 */
package com.valrino.live.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tencent.TIMManager;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.start.activies.GuideActivity;
import com.valrino.live.module.videochat.VCMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The IM session: logged in again at start (GuideActivity) and ended by a login elsewhere (BusinessInitializer). */
public class ImSessionTest extends AppTest {

    /** Logged in, then the process restarted: the IM login is gone, the saved account is not. */
    private String loggedInBeforeARestart() {
        loggedIn();
        // The Tencent uid is read before the IM logout, so it can later be compared with the id
        // the app logs in with.
        String identifier = AccountModel.getInstance().getTencentUid();
        // Only the IM side is logged out. AccountModel still holds the account, as it would after
        // a process restart.
        TIMManager.getInstance().logout();
        return identifier;
    }

    @Test
    public void aStartWhenLoggedInLogsIntoImAgainAndOpensTheMainPage() {
        String identifier = loggedInBeforeARestart();

        Activity main = openNext(open(GuideActivity.class));

        assertTrue(main instanceof VCMainActivity);
        // The IM login runs asynchronously, so the wait ends once the logged-in user id equals the
        // saved Tencent uid.
        waitUntil(() -> identifier.equals(ILiveLoginManager.getInstance().getMyUserId()));
    }

    @Test
    public void aLoginElsewhereShowsTheConflictAndReturnsToTheLoginPage() {
        loggedInBeforeARestart();
        // Clearing the profile makes the member id null, so its return below marks the end of the
        // new login.
        UserModel.getInstance().reset();
        Activity main = openNext(open(GuideActivity.class));
        // the login again has ended (it reloads the profile last)
        waitUntil(() -> UserModel.getInstance().getMemberId() != null);

        // Simulates the IM SDK's report that the account has logged in on another device.
        ILiveLoginManager.getInstance().loginElsewhere();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        View conflict = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownTexts(conflict).contains("账号冲突"));
        // Confirming the conflict dialog must finish the main page, open the login page, and clear
        // both the login flag and the session id.
        conflict.findViewById(R.id.tv_out_confirm).performClick();

        assertTrue(openNext(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(AccountModel.getInstance().isLogin());
        assertNull(AccountModel.getInstance().getSessionId());
    }
}
