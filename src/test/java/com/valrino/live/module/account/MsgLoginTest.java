/*
 * Drives the SMS login path of the login screen against the stub server. A right code logs in and
 * opens the video-chat main screen, a wrong code shows the server's message and stays, and a
 * number the phone check refuses asks the server for nothing. The helper waits until each next
 * view exists, since the views of each step appear only after the main looper has run, and returns
 * once the server has issued a code.
 */
package com.valrino.live.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.AccountModel;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.videochat.VCMainActivity;
import com.valrino.live.widgets.ButtonTimer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MsgLoginTest extends AppTest {

    /** Login screen → phone login → SMS login, with the phone's code asked for on that screen. */
    private Activity smsLoginScreen(String phone) {
        Activity login = open(LoginActivity.class);
        login.findViewById(R.id.ll_login_phone).performClick();
        waitUntil(() -> login.findViewById(R.id.tv_msg_login) != null);
        login.findViewById(R.id.tv_msg_login).performClick();
        waitUntil(() -> login.findViewById(R.id.btn_msg_login) != null);
        ((EditText) login.findViewById(R.id.et_sms_phone)).setText(phone);
        login.findViewById(R.id.btn_featch_code).performClick();
        // The server records the code it sent, so its presence proves the request left the app;
        // the tests then type it back.
        waitUntil(() -> server().lastCode(phone) != null);
        return login;
    }

    @Test
    public void logsInWithTheSmsCode() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        Activity login = smsLoginScreen(phone);
        ButtonTimer getCode = login.findViewById(R.id.btn_featch_code);
        // The request starts the button's countdown, during which it must be disabled.
        waitUntil(getCode::isCounting);
        assertFalse(getCode.isEnabled());
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(server().lastCode(phone));
        login.findViewById(R.id.btn_msg_login).performClick();

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(openNext(login) instanceof VCMainActivity);
        assertTrue(AccountModel.getInstance().isLogin());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        Activity login = smsLoginScreen(phone);
        // Picks a code that surely differs from the one sent: 0000, unless the server happened to
        // send 0000, in which case 1111.
        String wrong = server().lastCode(phone).equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(wrong);
        // Clearing the toasts first means the wait below can only end on a toast caused by this
        // click.
        ShadowToast.reset();
        login.findViewById(R.id.btn_msg_login).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(AccountModel.getInstance().isLogin());
    }

    @Test
    public void aPhoneTheValidatorRefusesNeverReachesTheServer() {
        Activity login = open(LoginActivity.class);
        login.findViewById(R.id.ll_login_phone).performClick();
        waitUntil(() -> login.findViewById(R.id.tv_msg_login) != null);
        login.findViewById(R.id.tv_msg_login).performClick();
        waitUntil(() -> login.findViewById(R.id.btn_msg_login) != null);
        ((EditText) login.findViewById(R.id.et_sms_phone)).setText("12000000001");
        login.findViewById(R.id.btn_featch_code).performClick();

        assertEquals(login.getString(R.string.phone_formal_error), ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        ((EditText) login.findViewById(R.id.et_sms_phone)).setText(phone);
        login.findViewById(R.id.btn_featch_code).performClick();
        // A valid number on the same screen does reach the server, so the missing code for the
        // refused number is not due to a broken request path.
        waitUntil(() -> server().lastCode(phone) != null);
        assertNull(server().lastCode("12000000001"));
    }
}
