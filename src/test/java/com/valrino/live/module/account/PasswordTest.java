/*
 * Drives the phone-login screens of LoginActivity and the settings' safety page through register,
 * password reset and password change. Each SMS code is read from the test server's record for the
 * phone, so the typed code matches. phoneLoginScreen opens a fresh login screen and clicks through
 * to the wanted form, type fills EditTexts, and logsIn replays a phone login to check which
 * password the server now accepts. Each step waits for the next view or toast to appear before
 * touching it, since the screens fill in after the click returns.
 */
package com.valrino.live.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.AccountModel;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.videochat.VCMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, forgot password and change password: each ends logged in with the password set. */
public class PasswordTest extends AppTest {

    /**
     * Casts the found view to EditText, so the id must name an EditText on the screen; a missing
     * view or another widget type throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Login screen → phone login → the link {@code link}. */
    private Activity phoneLoginScreen(int link) {
        Activity login = open(LoginActivity.class);
        login.findViewById(R.id.ll_login_phone).performClick();
        waitUntil(() -> login.findViewById(link) != null);
        // The login button is on the phone-login form itself, so only the register and
        // forgot-password links need a further click.
        if (link != R.id.btn_login) {
            login.findViewById(link).performClick();
        }
        return login;
    }

    /** Logs in on the phone-login screen; answers whether the main page opened. */
    private boolean logsIn(String phone, String password) {
        Activity login = phoneLoginScreen(R.id.btn_login);
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_password, password);
        // Clearing earlier toasts makes the wait below end on this attempt's answer, not on a
        // toast left over from the register or reset flow.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Peeking leaves the started activity queued. A login that is answered with a toast but
        // starts no main page counts as refused.
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    @Test
    public void registersAndLandsOnTheMainPage() {
        String phone = newPhone();
        Activity login = phoneLoginScreen(R.id.login_regsit);
        waitUntil(() -> login.findViewById(R.id.btn_regsit) != null);
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.btn_getcode).performClick();
        // The code exists on the server only after the get-code click reaches it, so it is read
        // after this wait.
        waitUntil(() -> server().lastCode(phone) != null);
        type(login, R.id.et_phone_code, server().lastCode(phone));
        type(login, R.id.et_register_password, "newpass1");
        type(login, R.id.et_register_confirm_password, "newpass1");
        login.findViewById(R.id.btn_regsit).performClick();

        waitUntil(() -> login.findViewById(R.id.btn_regsit_success) != null);
        login.findViewById(R.id.btn_regsit_success).performClick();
        assertTrue(openNext(login) instanceof VCMainActivity);
        assertTrue(AccountModel.getInstance().isLogin());
        // Checks that the server stored the new account under the typed phone, not only that the
        // app thinks it is logged in.
        assertEquals(phone, server().account(phone).get("phone").getAsString());
    }

    @Test
    public void aForgottenPasswordIsReplacedAndTheOldOneRefused() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        Activity login = phoneLoginScreen(R.id.login_forget);
        waitUntil(() -> login.findViewById(R.id.btn_forget_login) != null);
        type(login, R.id.et_forget_phone, phone);
        login.findViewById(R.id.btn_forget_code).performClick();
        waitUntil(() -> server().lastCode(phone) != null);
        type(login, R.id.et_forget_code, server().lastCode(phone));
        type(login, R.id.et_forget_password, "newpass1");
        type(login, R.id.et_forget_pass, "newpass1");
        login.findViewById(R.id.btn_forget_login).performClick();

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(openNext(login) instanceof VCMainActivity);
        assertTrue(AccountModel.getInstance().isLogin());
        // logsIn opens a separate login screen, so the old password is tried from scratch after
        // the reset, and the latest toast is then the server's refusal.
        assertFalse(logsIn(phone, "secret1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        String phone = loggedIn();
        Activity settings = open(CommonActivity.class,
                CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.SETTING));
        settings.findViewById(R.id.rl_set_safety).performClick();
        waitUntil(() -> settings.findViewById(R.id.rl_bound_password) != null);
        settings.findViewById(R.id.rl_bound_password).performClick();
        waitUntil(() -> settings.findViewById(R.id.tv_modify_login) != null);
        // The change-password form is expected to come prefilled with the logged-in account's
        // phone, which is also the phone the code is sent to.
        assertEquals(phone, ((EditText) settings.findViewById(R.id.et_modify_phone)).getText().toString());
        settings.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> server().lastCode(phone) != null);
        type(settings, R.id.et_modify_code, server().lastCode(phone));
        type(settings, R.id.et_modify_newpass, "newpass2");
        settings.findViewById(R.id.tv_modify_login).performClick();

        // The safety page's bound-password row showing again is the sign that the change was
        // accepted and the form closed.
        waitUntil(() -> settings.findViewById(R.id.rl_bound_password) != null);
        assertTrue(AccountModel.getInstance().isLogin());
        assertTrue(logsIn(phone, "newpass2"));
    }

    @Test
    public void aRefusedRegistrationShowsTheServersMessageAndClosesTheLoading() {
        String phone = newPhone();
        Activity login = phoneLoginScreen(R.id.login_regsit);
        waitUntil(() -> login.findViewById(R.id.btn_regsit) != null);
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.btn_getcode).performClick();
        waitUntil(() -> server().lastCode(phone) != null);
        // Types whichever of two fixed codes differs from the real one, so the code is wrong
        // whatever the server generated.
        type(login, R.id.et_phone_code, server().lastCode(phone).equals("0000") ? "1111" : "0000");
        type(login, R.id.et_register_password, "newpass1");
        type(login, R.id.et_register_confirm_password, "newpass1");
        login.findViewById(R.id.btn_regsit).performClick();
        // The loading dialog must be up right after the click, before the server's refusal
        // arrives, so the later check sees it closed rather than never shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.findViewById(R.id.btn_regsit).isShown());
    }
}
