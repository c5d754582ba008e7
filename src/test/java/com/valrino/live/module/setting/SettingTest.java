/*
 * Drives the settings page of CommonActivity end to end against the test server: logout, the two
 * message toggles, QQ and WeChat binding on the account page, the blacklist with its paging, the
 * about and help pages, and the update download. Each test logs in, opens the page through
 * settings() and clicks views by id. It then waits on a condition rather than a fixed delay,
 * because the page's requests finish asynchronously. Server state is read back through server() or
 * held(), so a test proves the change reached the server and not just the screen. The update test
 * changes a shared release and restores it in its finally block.
 */
package com.valrino.live.module.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.api.UserApi;
import com.valrino.live.config.AppConfig;
import com.valrino.live.config.PageType;
import com.valrino.live.model.AccountModel;
import com.valrino.live.model.entity.BindingEntity;
import com.valrino.live.module.account.activities.LoginActivity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.service.DownloadService;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The settings page (Me → 设置) and the pages it opens. */
public class SettingTest extends AppTest {

    /**
     * Opens a fresh CommonActivity on the SETTING page. The account, blacklist and about pages are
     * later found on this same activity after their rows are clicked, so tests keep looking views
     * up on the returned object.
     */
    private Activity settings() {
        return open(CommonActivity.class,
                CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.SETTING));
    }


    /**
     * Reads the user's message settings as the server holds them, bypassing the page. Blocking on
     * the first emission makes it usable inside a waitUntil condition, where it issues a fresh
     * request on every check.
     */
    private static BindingEntity held() {
        return ServiceFactory.getInstance().getWeixinApi().checkUserInfo().toBlocking().first().data;
    }

    @Test
    public void logsOutToTheLoginScreen() {
        loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_exit).performClick();
        // Idling the main looper lets the click's queued work run, so that the confirmation
        // AlertDialog is the latest dialog when its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout starts the next activity asynchronously; the wait keeps openNext from reading an
        // empty queue.
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(openNext(settings) instanceof LoginActivity);
        // Logout must clear local state as well as navigate: the account must report logged out
        // and its session id must be null.
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals(null, AccountModel.getInstance().getSessionId());
    }

    @Test
    public void theMessageTogglesAreHeldByTheServer() throws Exception {
        loggedIn();
        // Both off on the server: a tap turns each on whether or not the page has loaded yet.
        UserApi api = ServiceFactory.getInstance().createService(UserApi.class);
        // execute() runs each call synchronously, so both values are "1" on the server before the
        // page opens; the final wait expects "0" after one tap each.
        api.updateMessageLimit("1").execute();
        api.updateSystemMsgAllowed("1").execute();
        Activity settings = settings();
        settings.findViewById(R.id.tb_set_receive).performClick();
        settings.findViewById(R.id.tb_set_push).performClick();

        // held() runs twice per check, each time as a new server request. The wait ends only when
        // both values have flipped from "1" to "0".
        waitUntil(() -> held().getMsgLimit().equals("0") && held().getAllowMsg().equals("0"));
    }

    @Test
    public void theAccountPageShowsTheBindingsAndBindsQq() {
        // loggedIn returns the phone number. The test uses it both to build a QQ identity tied to
        // this account and to look the account up on the server.
        String phone = loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_safety).performClick();
        // The page counts as ready only when the QQ button exists and the phone row offers
        // replacement, so the checks below see the loaded binding state rather than a bare layout.
        waitUntil(() -> settings.findViewById(R.id.btn_bound_qq) != null
                && text(settings, R.id.btn_bound_phone).equals(settings.getString(R.string.bind_replace_phone)));
        assertEquals(settings.getString(R.string.bind_not), text(settings, R.id.btn_bound_qq));
        assertEquals(settings.getString(R.string.bind_modify_password), text(settings, R.id.tv_bound_password));

        // Primes the QQ sign-in to answer with an id and a name derived from this test's phone
        // number, so the bind lands on this account.
        Tencent.answerSignedIn("qq-" + phone, "QQ" + phone, "");
        settings.findViewById(R.id.btn_bound_qq).performClick();
        waitUntil(() -> text(settings, R.id.btn_bound_qq).equals(settings.getString(R.string.bind_already)));
        // The server stores the bound third-party kinds as a JSON array. Exactly one "qq" entry
        // shows a single bind and no duplicate.
        assertEquals("[\"qq\"]", server().account(phone).get("third").toString());
    }

    @Test
    public void theAccountPageBindsAndUnbindsWeChat() {
        String phone = loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_safety).performClick();
        waitUntil(() -> settings.findViewById(R.id.btn_bound_wachet) != null
                && text(settings, R.id.btn_bound_phone).equals(settings.getString(R.string.bind_replace_phone)));

        // Unlike the QQ case, the WeChat answer is produced by the server's weChatSignIn and then
        // handed to WXAPIFactory.
        WXAPIFactory.answerSignedIn(server().weChatSignIn("wx-" + phone, "微信" + phone, ""));
        settings.findViewById(R.id.btn_bound_wachet).performClick();
        openNext(settings); // the WeChat app's answer
        waitUntil(() -> text(settings, R.id.btn_bound_wachet).equals(settings.getString(R.string.bind_already)));
        assertEquals("[\"weixin\"]", server().account(phone).get("third").toString());

        // A second tap on the same button unbinds, which empties the server's array again, so the
        // button acts on the current binding state.
        settings.findViewById(R.id.btn_bound_wachet).performClick();
        waitUntil(() -> text(settings, R.id.btn_bound_wachet).equals(settings.getString(R.string.bind_not)));
        assertEquals("[]", server().account(phone).get("third").toString());
    }

    @Test
    public void aBlockedUserIsListedAndRemoved() {
        String other = newPhone();
        String otherMid = server().createAccount(other, "secret1");
        String phone = loggedIn();
        // The block is made through the API under the logged-in session, so the page only has to
        // list it.
        ServiceFactory.getInstance().getPayApi().addToBlacklist(otherMid).toBlocking().first();
        String nickname = server().account(other).get("nickname").getAsString();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_blacklist).performClick();
        waitUntil(() -> {
            // Each check first advances the main looper's clock by 500 ms so that delayed messages
            // posted to it can run; without this, the list might never fill.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shownTexts(settings.getWindow().getDecorView()).contains(nickname);
        });

        RecyclerView list = settings.findViewById(R.id.rv_black_list);
        // Deletes the first row; with a single blocked member, that row is the other account.
        list.getChildAt(0).findViewById(R.id.rl_delete_item).performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The wait ends once the ll_black_no view is shown; the test then checks both the
            // server's blacklist and the window's texts.
            return settings.findViewById(R.id.ll_black_no).isShown();
        });
        assertEquals(0, server().account(phone).getAsJsonArray("blacklist").size());
        assertFalse(shownTexts(settings.getWindow().getDecorView()).contains(nickname));
    }

    @Test
    public void loadMoreAddsTheBlockedUsersPastTheFirstTen() {
        loggedIn();
        // Eleven blocked members: one more than the first page of ten, so loading more must add
        // exactly one row.
        for (int i = 0; i < 11; i++) {
            String mid = server().createAccount(newPhone(), "secret1");
            ServiceFactory.getInstance().getPayApi().addToBlacklist(mid).toBlocking().first();
        }
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_blacklist).performClick();
        waitUntil(() -> settings.findViewById(R.id.rv_black_list) != null);
        RecyclerView list = settings.findViewById(R.id.rv_black_list);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The first load must stop at 10 of the 11 members.
            return list.getAdapter().getItemCount() == 10;
        });

        ((BGARefreshLayout) settings.findViewById(R.id.rl_black_recyclerview)).beginLoadingMore();
        // beginLoadingMore requests the next page. A count rising from 10 to 11 shows the second
        // page was appended rather than replacing the first.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter().getItemCount() == 11;
        });
    }

    @Test
    public void aboutShowsTheVersionAndHelpOpensItsPage() {
        loggedIn();
        Activity settings = settings();
        settings.findViewById(R.id.rl_set_about).performClick();
        waitUntil(() -> settings.findViewById(R.id.tv_about_update) != null);
        // tv_about_update must read "1.0", the same version name the update test puts back on the
        // server in its finally block.
        assertEquals("1.0", text(settings, R.id.tv_about_update));

        // Back returns to the settings list inside the same activity, so the help row must
        // reappear before it can be clicked.
        settings.onBackPressed();
        waitUntil(() -> settings.findViewById(R.id.rl_set_help) != null);
        settings.findViewById(R.id.rl_set_help).performClick();
        waitUntil(() -> settings.findViewById(R.id.rl_help_hot) != null);
        settings.findViewById(R.id.rl_help_hot).performClick();
        // The hot-help page counts as open once the text "标题" is shown anywhere in the window.
        waitUntil(() -> shownTexts(settings.getWindow().getDecorView()).contains("标题"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The bytes are arbitrary; the test only needs the file handed to the installer to match
        // them byte for byte.
        byte[] apk = "the package of version 2.0".getBytes(StandardCharsets.UTF_8);
        // Publishing version 2 as "2.0" gives the page an update to find. The finally block
        // restores version 1 even if the test fails, so later tests see no update.
        server().releaseVersion(2, "2.0", apk);
        try {
            // The system's part of starting and binding, which Robolectric leaves to the test: the
            // service is created and bound for its intent, then handed the app's start intent.
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, DownloadService.class);
            DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
            // With the binder registered for this intent, the app's bindService reaches this same
            // service instance, which the test later feeds the start intent by hand.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));

            // AppConfig keeps the external storage of the sandbox's first test; a device has one.
            AppConfig.downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zb/download/";
            loggedIn();
            Activity settings = settings();
            settings.findViewById(R.id.rl_set_about).performClick();
            waitUntil(() -> settings.findViewById(R.id.update_layout) != null);
            settings.findViewById(R.id.update_layout).performClick();
            // The update dialog only counts once it is showing and contains the text with the new
            // version name "2.0".
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 2.0"));
            // Confirming asks to start the download service. Robolectric only records that start,
            // so the next line delivers the recorded intent to the service.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_out_confirm).performClick();
            // Flags 0 and start id 1 describe the service's first start.
            service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);

            // When the download finishes, the app starts the installer from the settings activity;
            // the wait keeps getNextStartedActivity from coming back null.
            waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
            Intent install = shadowOf(settings).getNextStartedActivity();
            // The installer intent must be a VIEW of the APK MIME type. Its data URI is then read
            // through the content resolver, as an installer would read it, and compared with the
            // published bytes.
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, in.readAllBytes());
            }
        } finally {
            server().releaseVersion(1, "1.0", new byte[0]);
        }
    }
}
