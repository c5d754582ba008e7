/*
 * Checks that the terms-of-service link on the login screen opens the in-app web page showing the
 * agreement. The test starts from the guide screen, which moves on to login, and it waits for the
 * platform info to be cached before the link is tapped.
 */
package com.valrino.live.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.AppConfig;
import com.valrino.live.model.AppModel;
import com.valrino.live.module.start.activies.GuideActivity;

import org.junit.Test;

public class WebPageTest extends AppTest {

    @Test
    public void theUserAgreementOpensFromTheLoginScreen() {
        AppModel.getInstance().reset(); // a first start: no platform info cached yet
        Activity login = openNext(open(GuideActivity.class));
        // The link is tapped only once AppModel holds the platform info.
        waitUntil(() -> AppModel.getInstance().getPlatInfo() != null);
        login.findViewById(R.id.tv_login_service).performClick();
        Activity web = openNext(login);
        assertTrue(web instanceof WebActivity);
        String title = web.getString(R.string.login_tv_service_ok);
        assertTrue(shownTexts(web.getWindow().getDecorView()).contains(title));
        WebView page = (WebView) web.findViewById(R.id.wv_web);
        // The WebView must have loaded the API base URL with page/agreement appended.
        assertEquals(AppConfig.apiUrl + "page/agreement", shadowOf(page).getLastLoadedUrl());
    }
}
