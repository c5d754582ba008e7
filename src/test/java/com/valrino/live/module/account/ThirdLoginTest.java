/*
 * Runs QQ and WeChat sign-in on LoginActivity against preset SDK answers. A new account must bind
 * a phone with an SMS code and set a password before the main page opens, and the server then
 * lists the sign-in kind under the account's third field. bindPhoneAndSetPassword holds the shared
 * bind-and-password steps, and the WeChat test signs in a second time to check that a bound
 * account skips them. In the cancel test, both sign-ins end in a cancel toast with nobody logged
 * in.
 */
package com.valrino.live.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.AccountModel;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.videochat.VCMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** QQ and WeChat login: a new account binds a phone and sets a password, then lands on the main page. */
public class ThirdLoginTest extends AppTest {

    @Test
    public void aNewQqAccountBindsAPhoneAndSetsAPassword() {
        String phone = newPhone();
        // Deriving the openId from the fresh phone makes each run's QQ identity new, so the bind
        // step is expected to follow the sign-in.
        String openId = "qq-" + phone;
        Tencent.answerSignedIn(openId, "QQ用户" + phone, "");
        Activity login = open(LoginActivity.class);
        login.findViewById(R.id.ll_login_qq).performClick();

        bindPhoneAndSetPassword(login, phone);
        // The third field is compared as its JSON text, so it must hold exactly this one entry.
        assertEquals("[\"qq\"]", server().account(phone).get("third").toString());
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndThenSignsStraightIn() {
        String phone = newPhone();
        Activity login = open(LoginActivity.class);
        // The WeChat answer comes from the server's sign-in for this openId and is preset before
        // the click that asks for it.
        WXAPIFactory.answerSignedIn(server().weChatSignIn("wx-" + phone, "微信用户", ""));
        login.findViewById(R.id.ll_login_wechat).performClick();
        openNext(login); // the WeChat app's answer

        bindPhoneAndSetPassword(login, phone);
        assertEquals("[\"weixin\"]", server().account(phone).get("third").toString());
        assertEquals("微信用户", server().account(phone).get("nickname").getAsString());

        close(login);
        Activity again = open(LoginActivity.class);
        WXAPIFactory.answerSignedIn(server().weChatSignIn("wx-" + phone, "微信用户", ""));
        again.findViewById(R.id.ll_login_wechat).performClick();
        // The first started activity is again the WeChat app's answer; the one after it is the
        // main page, with no bind form in between.
        openNext(again);
        assertTrue(openNext(again) instanceof VCMainActivity);
    }

    private void bindPhoneAndSetPassword(Activity login, String phone) {
        // Called right after a sign-in click, so it first waits for the bind form to be built.
        waitUntil(() -> login.findViewById(R.id.btn_banding_next) != null);
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
        login.findViewById(R.id.btn_getcode).performClick();
        waitUntil(() -> server().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_checkcode)).setText(server().lastCode(phone));
        login.findViewById(R.id.btn_banding_next).performClick();

        waitUntil(() -> login.findViewById(R.id.btn_pss_login) != null);
        ((EditText) login.findViewById(R.id.et_pass_one)).setText("qqpass1");
        ((EditText) login.findViewById(R.id.et_pass_two)).setText("qqpass1");
        login.findViewById(R.id.btn_pss_login).performClick();

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(openNext(login) instanceof VCMainActivity);
        assertTrue(AccountModel.getInstance().isLogin());
    }

    @Test
    public void cancelledSignInsStayOnTheLoginScreen() {
        Activity login = open(LoginActivity.class);
        // No sign-in answer is preset in this test, so the QQ click is expected to end in the
        // cancel toast.
        login.findViewById(R.id.ll_login_qq).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("QQ登录已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(login.findViewById(R.id.ll_login_qq).isShown());
        assertFalse(AccountModel.getInstance().isLogin());

        login.findViewById(R.id.ll_login_wechat).performClick();
        openNext(login); // the WeChat app's answer: cancelled
        waitUntil(() -> "微信登录已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(AccountModel.getInstance().isLogin());
    }
}
