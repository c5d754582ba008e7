package com.valrino.live.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.api.UserApi;
import com.valrino.live.config.PageType;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.BindingEntity;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The settings page (Me → 设置) and the pages it opens. */
public class SettingTest extends AppTest {

    private Activity settings() {
        return open(CommonActivity.class,
                CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.SETTING));
    }


    private static BindingEntity held() {
        return ServiceFactory.getInstance().getWeixinApi().checkUserInfo().toBlocking().first().data;
    }

    @Test
    public void logsOutToTheLoginScreen() {
        loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(openNext(settings) instanceof LoginActivity);
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals(null, AccountModel.getInstance().getSessionId());
    }

    @Test
    public void theMessageTogglesAreHeldByTheServer() throws Exception {
        loggedIn();
        // Both off on the server: a tap turns each on whether or not the page has loaded yet.
        UserApi api = ServiceFactory.getInstance().createService(UserApi.class);
        api.updateMessageLimit("1").execute();
        api.updateSystemMsgAllowed("1").execute();
        Activity settings = settings();
        settings.findViewById(R.id.tb_set_receive).performClick();
        settings.findViewById(R.id.tb_set_push).performClick();

        waitUntil(() -> held().getMsgLimit().equals("0") && held().getAllowMsg().equals("0"));
    }

    @Test
    public void theAccountPageShowsTheBindingsAndBindsQq() {
        String phone = loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_safety).performClick();
        waitUntil(() -> settings.findViewById(R.id.btn_bound_qq) != null
                && text(settings, R.id.btn_bound_phone).equals(settings.getString(R.string.bind_replace_phone)));
        assertEquals(settings.getString(R.string.bind_not), text(settings, R.id.btn_bound_qq));
        assertEquals(settings.getString(R.string.bind_modify_password), text(settings, R.id.tv_bound_password));

        Tencent.answerSignedIn("qq-" + phone, "QQ" + phone, "");
        settings.findViewById(R.id.btn_bound_qq).performClick();
        waitUntil(() -> text(settings, R.id.btn_bound_qq).equals(settings.getString(R.string.bind_already)));
        assertEquals("[\"qq\"]", server().account(phone).get("third").toString());
    }

    @Test
    public void theAccountPageBindsAndUnbindsWeChat() {
        String phone = loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_safety).performClick();
        waitUntil(() -> settings.findViewById(R.id.btn_bound_wachet) != null
                && text(settings, R.id.btn_bound_phone).equals(settings.getString(R.string.bind_replace_phone)));

        WXAPIFactory.answerSignedIn(server().weChatSignIn("wx-" + phone, "微信" + phone, ""));
        settings.findViewById(R.id.btn_bound_wachet).performClick();
        openNext(settings); // the WeChat app's answer
        waitUntil(() -> text(settings, R.id.btn_bound_wachet).equals(settings.getString(R.string.bind_already)));
        assertEquals("[\"weixin\"]", server().account(phone).get("third").toString());

        settings.findViewById(R.id.btn_bound_wachet).performClick();
        waitUntil(() -> text(settings, R.id.btn_bound_wachet).equals(settings.getString(R.string.bind_not)));
        assertEquals("[]", server().account(phone).get("third").toString());
    }

    @Test
    public void aBlockedUserIsListedAndRemoved() {
        String other = newPhone();
        String otherMid = server().createAccount(other, "secret1");
        String phone = loggedIn();
        ServiceFactory.getInstance().getPayApi().addToBlacklist(otherMid).toBlocking().first();
        String nickname = server().account(other).get("nickname").getAsString();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_blacklist).performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shownTexts(settings.getWindow().getDecorView()).contains(nickname);
        });

        RecyclerView list = settings.findViewById(R.id.rv_black_list);
        list.getChildAt(0).findViewById(R.id.rl_delete_item).performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return settings.findViewById(R.id.ll_black_no).isShown();
        });
        assertEquals(0, server().account(phone).getAsJsonArray("blacklist").size());
        assertFalse(shownTexts(settings.getWindow().getDecorView()).contains(nickname));
    }

    @Test
    public void aboutShowsTheVersionAndHelpOpensItsPage() {
        loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_about).performClick();
        waitUntil(() -> settings.findViewById(R.id.tv_about_update) != null);
        assertEquals("1.0", text(settings, R.id.tv_about_update));

        settings.onBackPressed();
        waitUntil(() -> settings.findViewById(R.id.rl_set_help) != null);
        settings.findViewById(R.id.rl_set_help).performClick();
        waitUntil(() -> settings.findViewById(R.id.rl_help_hot) != null);
        settings.findViewById(R.id.rl_help_hot).performClick();
        waitUntil(() -> shownTexts(settings.getWindow().getDecorView()).contains("标题"));
    }
}
