package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** What the tests of the user screens share: the "我的" tab and taps on a shown text. */
public abstract class UserTest extends AppTest {

    /** The old main screen on its "我的" tab, once the user's data is shown. */
    protected Activity meTab(String phone) {
        // Tab index 2 is the "我的" tab.
        Activity main = open(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        String nickname = server().account(phone).get("nickname").getAsString();
        // Waiting for the nickname makes sure the profile answer has arrived before callers read
        // counts or click entries.
        waitUntil(() -> shownTexts(main.getWindow().getDecorView()).contains(nickname));
        return main;
    }

    /** Taps the option with this text in the popup menu shown last. */
    protected static void choose(String option) {
        // The failure message names the option that was not found.
        assertTrue(option, clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), option));
    }

    /**
     * Depth first: the first TextView whose whole text equals the given one ends the search with
     * its click result, even a false one; false when nothing matches.
     */
    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
