/*
 * Robolectric tests drive the publish-live page as a user would: choosing a cover through the
 * picker and crop steps, a topic, a password or a price, and the description's length limit. Each
 * test starts as a VIP member, taps the start button and waits for the next activity to be
 * started. It then reads the live record the test server stored through lastLive. The first test
 * also opens the host room and checks its controls.
 */
package com.valrino.live.module.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.R;
import com.valrino.live.module.live.LiveTest;
import com.valrino.live.module.main.MainActivity;
import com.valrino.live.ui.activity.LiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class PublishLiveTest extends LiveTest {

    @Test
    public void publishesAPasswordLiveWithCoverAndTopicAndOpensTheHostRoom() throws Exception {
        vipMember();
        MainActivity main = open(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        Activity publish = openNext(main);
        ((EditText) publish.findViewById(R.id.et_live_title)).setText("周末唱歌");

        // Storage is marked mounted before the cover is chosen, because the crop step below works
        // with a file URI that the page supplies.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        publish.findViewById(R.id.rl_publish_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        // The first request for a result is the photo picker, answered with the URI of an empty
        // temp file.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once the picker answers, the page starts a crop request whose EXTRA_OUTPUT names the
        // file it will read back.
        ShadowActivity.IntentForResult crop = shadowOf(publish).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the crop app: it writes a few bytes into that file and then answers OK
        // with no data, so the page must read the file itself.
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        shadowOf(publish).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The cover upload is asynchronous, so nothing else is tapped until its success toast
        // appears.
        waitUntil(() -> "上传封面成功".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView topics = (RecyclerView) publish.findViewById(R.id.rv_publish_list);
        // Topics arrive from the server, so the test waits for at least two rows and picks row 1,
        // which the assertion below expects to be titled "聊天".
        waitUntil(() -> topics.getChildCount() > 1);
        topics.getChildAt(1).findViewById(R.id.tv_topic).performClick();
        publish.findViewById(R.id.rl_publish_secret).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input_pwd_edit)).setText("1234");
        // Four digits are accepted; the third test shows that two are refused.
        password.findViewById(R.id.publish_confirm_field).performClick();
        publish.findViewById(R.id.tv_live_start).performClick();

        // Publishing goes through the server, and the room starts only after the reply, hence the
        // wait.
        waitUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        LiveActivity room = (LiveActivity) openNext(publish);
        JsonObject live = lastLive();
        assertEquals("周末唱歌", live.get("title").getAsString());
        assertEquals("聊天", live.get("topic_title").getAsString());
        // Together the three tests pin the type codes: "1" for an ordinary live, "2" for a
        // password live and "3" for a paid live.
        assertEquals("2", live.get("type").getAsString());
        JsonArray uploads = server().records("uploads");
        // The cover stored with the live must be the image_url of the most recent upload record,
        // which is the cropped file sent above.
        assertEquals(uploads.get(uploads.size() - 1).getAsJsonObject().get("image_url").getAsString(), live.get("cover").getAsString());
        assertEquals(1, live.get("living").getAsInt());
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_video_interact).getVisibility());
        assertTrue(room.findViewById(R.id.live_ctr_all).isShown());
        // After opening the host room, the publish page is expected to close itself.
        assertTrue(publish.isFinishing());
    }

    @Test
    public void aPaidLiveTakesThePriceChosenInThePriceDialog() {
        vipMember();
        Activity publish = open(PublishLiveActivity.class);
        publish.findViewById(R.id.rl_publish_price).performClick();
        Dialog prices = ShadowDialog.getLatestDialog();
        // Confirming before any price is chosen is refused with a toast, and the dialog stays open
        // for the next steps.
        prices.findViewById(R.id.publish_confirm_field).performClick();
        assertEquals("请选择付费金额!", ShadowToast.getTextOfLatestToast());
        RecyclerView list = (RecyclerView) prices.findViewById(R.id.price_recycler_view);
        waitUntil(() -> list.getChildCount() > 1);
        // Prices are loaded into the dialog's list; tapping row 1 is expected to give a unit price
        // of 20.
        tap(list.getChildAt(1));
        prices.findViewById(R.id.publish_confirm_field).performClick();
        // Once a price is chosen, the same confirm closes the dialog.
        assertTrue(!prices.isShowing());
        publish.findViewById(R.id.tv_live_start).performClick();

        waitUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        assertEquals("3", lastLive().get("type").getAsString());
        assertEquals(20, lastLive().get("unit_price").getAsInt()); // pay_live_fees[1]
    }

    @Test
    public void aPasswordTileTurnedOffAgainPublishesAnOrdinaryLive() {
        vipMember();
        Activity publish = open(PublishLiveActivity.class);
        publish.findViewById(R.id.rl_publish_secret).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.input_pwd_edit)).setText("12");
        // Two digits fall below the four-to-six-digit rule, so the toast appears and the dialog
        // stays for a second try.
        password.findViewById(R.id.publish_confirm_field).performClick();
        assertEquals("请输入4到6位密码", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.input_pwd_edit)).setText("1234");
        password.findViewById(R.id.publish_confirm_field).performClick();
        // A second tap on the password tile, after a valid password was accepted, turns it off
        // again, so the live is published as type "1".
        publish.findViewById(R.id.rl_publish_secret).performClick();
        publish.findViewById(R.id.tv_live_start).performClick();

        waitUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        assertEquals("1", lastLive().get("type").getAsString());
    }

    @Test
    public void aCharacterTypedInsideTheDescriptionStaysAtTheCursorAndPastSixtyIsNotTaken() {
        vipMember();
        Activity publish = open(PublishLiveActivity.class);
        EditText description = publish.findViewById(R.id.ret_publish_content);
        description.setText("今晚唱歌");
        description.setSelection(2);
        // Inserting at cursor 2 of a four-character text must land in place, giving "今晚一起唱歌", with
        // the cursor moved to 4 after the two new characters.
        description.getText().insert(2, "一起");
        assertEquals("今晚一起唱歌", description.getText().toString());
        assertEquals(4, description.getSelectionEnd());

        // Sixty characters fill the description's limit, so inserting one more at 10 is dropped,
        // leaving the text unchanged and the cursor at 10.
        String sixty = "一二三四五六七八九十".repeat(6);
        description.setText(sixty);
        description.setSelection(10);
        description.getText().insert(10, "多");
        assertEquals(sixty, description.getText().toString());
        assertEquals(10, description.getSelectionEnd());
    }
}
