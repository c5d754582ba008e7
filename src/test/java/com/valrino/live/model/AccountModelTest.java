package com.valrino.live.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrino.live.AppContext;
import com.valrino.live.utils.common.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountModelTest {

    /** The launcher decides from the cached login state, so it must survive a restart. */
    @Test
    public void loginStateIsReadBackAfterARestart() {
        // Fails early if Robolectric did not start the app's own application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        AccountModel account = AccountModel.getInstance();
        account.setLogin(true);
        account.setSessionId("session-1");
        account.setTencentUid("im-1");
        account.writeToCache();

        // a new process starts from what the cache holds
        AccountModel reloaded = (AccountModel) AppUtil.loadObject(AccountModel.TAG);
        assertTrue(reloaded.isLogin());
        assertEquals("session-1", reloaded.getSessionId());
        assertEquals("im-1", reloaded.getTencentUid());
    }
}
