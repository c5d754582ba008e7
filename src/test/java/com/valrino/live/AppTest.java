package com.valrino.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valrino.live.model.AccountModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.LiveReq;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.LoginHelper;
import com.valrino.live.server.StubServer;
import com.valrino.live.utils.common.ClickThrottle;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: the server stand-in, screens opened the way the app opens them, waits
 * for the network and the main looper, and a clean login state before each test.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = {AppTest.RealTabHost.class, AppTest.RealTabSpec.class})
public abstract class AppTest {

    /** Robolectric's own TabHost shadow keeps tabs out of the TabWidget; the app's tab screens need the real one. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Same reason as RealTabHost: this empty shadow lets the real TabSpec code run.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    // Static because JUnit makes a new instance for each test, and the numbers must stay unique
    // across them.
    private static int phones;

    protected static StubServer server() {
        return AppTestRunner.SERVER;
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        // The counter is padded to four digits, giving 13900000001, 13900000002 and so on. Past
        // 9999 the number grows to twelve digits.
        return String.format("1390000%04d", ++phones);
    }

    @Before
    public void loggedOut() {
        // Runs before each test, and again wherever a test switches accounts.
        AccountModel.getInstance().reset();
        UserModel.getInstance().reset();
    }

    @Before
    public void throttleReleased() throws ReflectiveOperationException {
        // The taps' throttle runs on the wall clock and is one for the JVM: a tap in the test before
        // must not swallow this test's first tap, as it would not in a freshly started app.
        Field lastPass = ClickThrottle.class.getDeclaredField("lastPassTime");
        lastPass.setAccessible(true);
        // The field is static, hence null as the target.
        lastPass.setLong(null, 0);
    }

    @After
    public void closeScreens() {
        // Closed newest first, as a back stack unwinds. Screens already closed with close() are
        // skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Lets work posted by the destroy callbacks run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens an activity as the system would for this intent. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        // Lets work the screen posted while starting run before the test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Leaves a screen opened with open/openNext (pause, stop, destroy), e.g. before another user logs in. */
    protected void close(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity && !activity.isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the next screen of this app that {@code from} started, once it has started; system
     * screens on the way (a permission request) are passed over.
     */
    @SuppressWarnings("unchecked")
    protected Activity openNext(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            // Drains every started intent. Ones without a component, such as a system permission
            // request, are passed over.
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        try {
            // The started intent is handed on, so the new screen gets the extras the app put in
            // it.
            return open((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // A ten-second limit on the wall clock, since the answers come from real threads.
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                // Idle before each check, so the main-thread callbacks of arrived answers have
                // run.
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // fail() throws an AssertionError, which is not an Exception, so it passes this catch
            // unchanged.
            throw new AssertionError(e);
        }
    }

    /** The text of the view with this id. */
    protected static String text(Activity screen, int id) {
        // Throws if the id is absent or its view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Every text shown on screen, in layout order. */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so the subtree is not descended into.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank labels and fields do not show up.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A new account, logged in the way the login screens do it; answers its phone number. */
    protected String loggedIn() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        logIn(phone);
        return phone;
    }

    /**
     * A live of type 1 started by a new host, as the live list returns it: the host is made VIP with
     * server coins, starts it through the app's live/start and (as the host's own device would)
     * creates the room's IM group. Logged out afterwards: log the viewer in next.
     */
    protected LiveEntity startLive() {
        return startLive(1, "", 0);
    }

    /** The same, of a given type (2 password, 3 paid entry, 4 paid by the minute). */
    protected LiveEntity startLive(int type, String secretKey, int unitPrice) {
        // Whoever is logged in is logged out first, so the new host's login starts clean.
        loggedOut();
        return startLive(loggedIn(), type, secretKey, unitPrice);
    }

    /** The same, started by this account, logged in. */
    protected LiveEntity startLive(String host, int type, String secretKey, int unitPrice) {
        // Must cover what buyVip below charges.
        server().addCoins(host, 100); // trade_info.vip_price
        try {
            ServiceFactory.getInstance().getWeixinApi().buyVip().toBlocking().first();
            LiveReq req = new LiveReq();
            req.setTitle("live of " + host);
            req.setLiveType(type);
            req.setSecretKey(secretKey);
            req.setUnitPrice(unitPrice);
            // The room number and id come from the host's profile, loaded at login.
            req.setRoomNum(UserModel.getInstance().getRoomNum());
            req.setRoomId(UserModel.getInstance().getRoomId());
            String id = ServiceFactory.getInstance().getShopApi().startLive(req).execute().body().data.id;
            // Only page 1 with 100 entries is searched. A live beyond that ends in "live not
            // listed".
            for (LiveEntity live : ServiceFactory.getInstance().getShopApi().getNewLiveList(
                    new BaseLiveListReq("1", "100", new LiveListCondition(0))).toBlocking().first().data) {
                if (live.getId().equals(id)) {
                    TIMGroupManager.CreateGroupParam group = TIMGroupManager.getInstance().new CreateGroupParam();
                    group.setGroupType("ChatRoom");
                    // The IM group id is the live's AV room id as text.
                    group.setGroupId(String.valueOf(live.getAvRoomId()));
                    TIMGroupManager.getInstance().createGroup(group, new TIMValueCallBack<String>() {
                        public void onError(int code, String desc) { throw new AssertionError(desc); }
                        public void onSuccess(String groupId) { }
                    });
                    loggedOut();
                    return live;
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("live not listed");
    }

    /** The dialog of the (support) DialogFragment that {@code screen} shows under {@code tag}, once it shows. */
    protected static android.app.Dialog shownDialog(Activity screen, String tag) {
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager();
        // A DialogFragment is added by a transaction that runs later on the main looper, so the
        // test waits for it.
        waitUntil(() -> fragments.findFragmentByTag(tag) != null);
        return ((android.support.v4.app.DialogFragment) fragments.findFragmentByTag(tag)).getDialog();
    }

    /** The live room of {@code live}, entered the way the live lists enter it. */
    protected Activity enterLive(LiveEntity live) {
        android.support.v4.app.FragmentActivity main = open(com.valrino.live.module.main.MainActivity.class);
        com.valrino.live.module.UIHelper.enterLiveRoom(main, live);
        return openNext(main);
    }

    /** Taps the view where it is on screen (as a finger would: down and up on its centre). */
    protected static void tap(View view) {
        // Scrolls the view into sight first, so the touch lands on it and not on whatever covers
        // its place.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre. For example, a 200×80 view at (40, 300) is tapped at
        // (140, 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down: a short press, not a long one.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new account (password "secret1") that applied to be a host through the app's certification
     * request, that the operators approved and that set its price (coins a minute of video call);
     * answers its phone number. Nobody is logged in after.
     */
    protected String approvedHost(int price) {
        String phone = loggedIn();
        String photo = "cert/" + phone + ".png";
        try {
            // Uploads a one-byte photo to the server's storage path, so the audit below names an
            // existing file.
            new OkHttpClient().newCall(new Request.Builder().url(server().url() + "valrino-oss/" + photo)
                    .put(RequestBody.create(null, new byte[]{1})).build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Asks for an "audit" code, so lastCode below has one for this phone.
        ServiceFactory.getInstance().getUserApi().getVerifyCode(phone, "audit").toBlocking().first();
        ServiceFactory.getInstance().getWeixinApi().submitTrueNameAudit("张主播", "110101199001011234", "1", photo,
                "", phone, server().lastCode(phone)).toBlocking().first();
        // Approval is done on the server's side, as an operator would do it.
        server().review(phone, "certification", true);
        // Still logged in as the new host here, so this sets that host's price.
        ServiceProvider.getInstance().getWalletService().updateOneOnOnePrice(String.valueOf(price)).toBlocking().first();
        loggedOut();
        return phone;
    }

    /** Logs an existing account (password "secret1") in, the way {@link #loggedIn()} does. */
    protected void logIn(String phone) {
        loggedOut();
        LoginHelper.loginByAccount(phone, "secret1");
        // this account's profile, not one an earlier reload may still bring in
        waitUntil(() -> phone.equals(UserModel.getInstance().getPhone()));
        // Marked logged in and cached only after the profile arrived, as the login screens do.
        AccountModel.getInstance().setLogin(true);
        AccountModel.getInstance().writeToCache();
    }
}
