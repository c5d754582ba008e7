/*
 * Opens the room's share dialog, taps one target and checks the latest toast after each. share
 * waits until the SHARE fragment is gone, so each call starts with the dialog closed. With no app
 * installed, the QQ and ll_share_firend targets give install toasts. Once the QQ package is
 * registered with the shadow package manager, ll_share_zone goes ahead, and its cancelled toast
 * arrives later, so it is awaited.
 */
package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing the live room: without the QQ / WeChat apps the user is told to install them; QQ's share can be cancelled. */
public class ShareDialogFragmentTest extends AppTest {

    private static void share(Activity room, int target) {
        room.findViewById(R.id.iv_live_share).performClick();
        shownDialog(room, UIHelper.SHARE).findViewById(target).performClick();
        waitUntil(() -> ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag(UIHelper.SHARE) == null);
    }

    @Test
    public void sharingTellsWhatBecameOfIt() {
        LiveEntity live = startLive();
        loggedIn();
        Activity room = enterLive(live);
        share(room, R.id.ll_share_qq);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        share(room, R.id.ll_share_firend);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(room.getPackageManager()).installPackage(qq);
        share(room, R.id.ll_share_zone);
        waitUntil(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
    }
}
