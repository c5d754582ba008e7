/*
 * A host made with approvedHost(10) saves a box address through the network layer, and then
 * CommonActivity opens on PageType.BOX. The notice is found by its fragment tag. After the close
 * tap, the test waits for the fragment to leave the manager rather than checking at once.
 */
package com.valrino.live.ui.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.net2.ServiceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The treasure box page tells a user whose box address is under review so, in the BoxDialog notice. */
public class BoxDialogTest extends AppTest {

    @Test
    public void aBoxUnderReviewIsAnnouncedAndTheNoticeCloses() {
        logIn(approvedHost(10));
        // Blocking here means the saved address exists before the page asks for it, so the page
        // can show the review state.
        ServiceFactory.getInstance().getWeixinApi().saveTreasureBoxAddress("https://shop.example/box").toBlocking().first();
        FragmentActivity page = (FragmentActivity) open(CommonActivity.class,
                CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.BOX));
        Dialog notice = shownDialog(page, "dialog_box");
        assertTrue(shownTexts(notice.getWindow().getDecorView()).contains(page.getString(R.string.box_tips)));
        assertTrue(shownTexts(page.getWindow().getDecorView()).contains("审核中"));

        notice.findViewById(R.id.iv_kjava_dialog_close).performClick();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("dialog_box") == null);
    }
}
