/*
 * Checks phone-and-password login end to end. On first launch the guide leads to the login screen,
 * and a correct password opens the main page with the user's nickname and number on the third tab.
 * A wrong password leaves the login screen in place and the account logged out.
 */
package com.valrino.live.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.AccountModel;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.start.activies.GuideActivity;
import com.valrino.live.module.videochat.VCMainActivity;

import org.junit.Test;

import java.util.List;

public class PhoneLoginTest extends AppTest {

    @Test
    public void logsInWithPhoneAndPasswordAndShowsTheUserOnTheMeTab() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        JsonObject account = server().account(phone);

        // With nobody logged in, the guide is expected to start LoginActivity next.
        Activity login = openNext(open(GuideActivity.class));
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.ll_login_phone).performClick();
        waitUntil(() -> login.findViewById(R.id.btn_login) != null);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = openNext(login);
        assertTrue(main instanceof VCMainActivity);
        assertTrue(AccountModel.getInstance().isLogin());

        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the one the test expects to show the signed-in user's nickname and
        // number.
        tabs.setCurrentTab(2);
        waitUntil(() -> shownTexts(main.getWindow().getDecorView())
                .contains(account.get("nickname").getAsString()));
        List<String> shown = shownTexts(main.getWindow().getDecorView());
        // The number is checked through the me_id format string, so the expected text follows the
        // resource's wording; the list of shown texts serves as the failure message.
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.me_id, account.get("num").getAsString())));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreen() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        Activity login = open(LoginActivity.class);
        login.findViewById(R.id.ll_login_phone).performClick();
        waitUntil(() -> login.findViewById(R.id.btn_login) != null);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();

        // Any toast marks the server's answer. After it, no started activity and a logged-out
        // model show that the screen stayed.
        waitUntil(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        assertTrue(!AccountModel.getInstance().isLogin());
    }
}
