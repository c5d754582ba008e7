/*
 * Exercises the one-to-one chat page with accounts created on the test server. Each peer becomes a
 * MemberEntity built from its tencent_uid and nickname, and the chat is opened for it in
 * CommonActivity. Incoming messages are pushed through TIMManager's receiveFrom. Outgoing images
 * go through the gallery and preview activities, whose results the tests hand back by hand. Video
 * calls are checked against the server's chats records via callsStartedBy.
 */
package com.valrino.live.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.imge.ImagePreviewActivity;
import com.valrino.live.module.imge.ImageViewActivity;
import com.valrino.live.module.pay.activies.PayActivity;
import com.valrino.live.module.videochat.activies.LiveChatGuestActivity;
import com.valrino.live.suixinbo.model.DraftSummary;
import com.valrino.live.suixinbo.model.FileMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The one-to-one chat (ChatFragment in CommonActivity): texts, the draft, images and the paid video call. */
public class ChatTest extends AppTest {

    /** A new account as a conversation row hands it to the chat (MemberEntity.fromConversation). */
    private static MemberEntity newUser() {
        String phone = newPhone();
        server().createAccount(phone, "secret1");
        return user(phone);
    }

    private static MemberEntity user(String phone) {
        JsonObject account = server().account(phone);
        MemberEntity peer = new MemberEntity();
        // Only these two fields are filled; the chat is keyed by the uid, as the conversation
        // lookup in the texts test shows.
        peer.setTencentUid(account.get("tencent_uid").getAsString());
        peer.setNickName(account.get("nickname").getAsString());
        return peer;
    }

    /** The chat, opened as UIHelper.enterChatRoom opens it. */
    private Activity openChat(MemberEntity peer) {
        return open(CommonActivity.class,
                CommonActivity.newIntentWithProfile(RuntimeEnvironment.getApplication(), PageType.CHAT, peer));
    }

    private static TIMMessage text(String text) {
        // Wraps the text in a DraftSummary only to get a TIM text message that receiveFrom can
        // deliver.
        return new DraftSummary(text).getMessage();
    }

    @Test
    public void sendsAndReceivesTextsAndKeepsTheDraft() {
        loggedIn();
        MemberEntity peer = newUser();
        Activity chat = openChat(peer);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer.getTencentUid());

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("你好");
        chat.findViewById(R.id.tv_chat_send).performClick();
        waitUntil(() -> shownTexts(chat.findViewById(R.id.list)).contains("你好"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());

        TIMManager.getInstance().receiveFrom(peer.getTencentUid(), text("在吗"));
        // A message from another uid is delivered too, to prove the list shows only this peer's
        // conversation.
        TIMManager.getInstance().receiveFrom("someone else", text("别人的消息"));
        waitUntil(() -> shownTexts(chat.findViewById(R.id.list)).contains("在吗"));
        assertFalse(shownTexts(chat.findViewById(R.id.list)).contains("别人的消息"));

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("晚点聊");
        // Closing the chat with text left in the box is what saves that text as the conversation's
        // draft.
        close(chat);
        assertTrue(conversation.hasDraft());
        assertEquals("晚点聊", new DraftSummary(conversation.getDraft()).getSummary());

        Activity again = openChat(peer);
        // A reopened chat must load both earlier messages again, the sent one and the received
        // one.
        assertTrue(shownTexts(again.findViewById(R.id.list)).containsAll(Arrays.asList("你好", "在吗")));
    }

    /** A picture file as the gallery hands it over, {@code length} bytes long (a PNG followed by padding). */
    private static File picture(long length) throws Exception {
        File picture = File.createTempFile("gallery", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 40 by 30 PNG so the preview and viewer can decode it; the viewer test
            // checks the width of 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (RandomAccessFile padded = new RandomAccessFile(picture, "rw")) {
            // Pads the file up to length bytes; any length below the PNG's own size, 0 included,
            // leaves the file as written.
            padded.setLength(Math.max(length, picture.length()));
        }
        return picture;
    }

    /** Picks the picture in the gallery, then taps "发送" on the preview the chat opens. */
    private void sendFromGallery(Activity chat, File picture) {
        chat.findViewById(R.id.tv_chat_image).performClick();
        // getNext consumes the gallery request, so the next started activity read below is the
        // preview the chat opens once the picked file comes back.
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Peeking keeps the preview request queued for openNext, and its intent is kept so the
        // preview's result can be routed back to the chat.
        Intent toPreview = shadowOf(chat).peekNextStartedActivityForResult().intent;
        Activity preview = openNext(chat);
        assertTrue(preview instanceof ImagePreviewActivity);
        click(preview, "发送");
        // The preview's result code and intent are passed to the chat by hand, against the request
        // the preview was opened with.
        shadowOf(chat).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    @Test
    public void sendsAnImageFromTheGalleryThroughThePreview() throws Exception {
        loggedIn();
        Activity chat = openChat(newUser());
        File picture = picture(0);

        sendFromGallery(chat, picture);

        ListView list = chat.findViewById(R.id.list);
        waitUntil(() -> list.getCount() == 1);
        // The single list row is the FileMessage pointing at the picked file's path.
        assertEquals(picture.getPath(), ((FileMessage) list.getItemAtPosition(0)).getPath());
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_message_image).isShown());
    }

    @Test
    public void aTappedImageOpensFullSize() throws Exception {
        loggedIn();
        MemberEntity peer = newUser();
        Activity chat = openChat(peer);
        File picture = picture(0);
        // The FileMessage built from the file is delivered as if the peer had sent it.
        TIMManager.getInstance().receiveFrom(peer.getTencentUid(), new FileMessage(picture.getPath(), true).getMessage());
        ListView list = chat.findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() == 1);

        tap(list.getChildAt(0).findViewById(R.id.iv_message_image));

        Activity viewer = openNext(chat);
        assertTrue(viewer instanceof ImageViewActivity);
        assertEquals(picture.getName(), viewer.getIntent().getStringExtra("filename"));
        // A width of 40 matches the bitmap written by picture, showing the full image was loaded.
        assertEquals(40, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anImageOver10MbIsNotSent() throws Exception {
        loggedIn();
        Activity chat = openChat(newUser());

        // 10 * 1024 * 1024 + 1 is 10,485,761 bytes, one byte over 10 MiB, so this is the smallest
        // size expected to be refused.
        sendFromGallery(chat, picture(10 * 1024 * 1024 + 1));

        assertEquals(chat.getString(R.string.chat_file_too_large), ShadowToast.getTextOfLatestToast());
        // The image is refused before sending: the too-large toast is the last one shown and the
        // list stays empty.
        assertEquals(0, ((ListView) chat.findViewById(R.id.list)).getCount());
    }

    @Test
    public void aVideoCallFromTheChatOpensTheCallOrTheRechargePrompt() {
        MemberEntity host = user(approvedHost(5));
        String me = loggedIn();
        Activity chat = openChat(host);
        // The page's loading dialog must close before the call button is tapped.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        chat.findViewById(R.id.tv_chat_video).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownTexts(prompt).contains("您当前余额不足,是否去充值！"));
        // No call record exists while the balance is short; the prompt's confirm button then leads
        // to the payment page.
        assertEquals(0, callsStartedBy(UserModel.getInstance().getMemberId()));
        prompt.findViewById(R.id.tv_out_confirm).performClick();
        assertTrue(openNext(chat) instanceof PayActivity);

        server().addCoins(me, 5);
        chat.findViewById(R.id.tv_chat_video).performClick();
        waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity call = openNext(chat);
        assertTrue(call instanceof LiveChatGuestActivity);
        // With coins added, exactly one chats record now names this user as guest.
        assertEquals(1, callsStartedBy(UserModel.getInstance().getMemberId()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // nobody answers: the call rings out
    }

    @Test
    public void aCallToSomeoneWhoIsNoHostShowsTheServersReason() {
        loggedIn();
        Activity chat = openChat(newUser());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        chat.findViewById(R.id.tv_chat_video).performClick();

        waitUntil(() -> "对方还不是主播".equals(ShadowToast.getTextOfLatestToast()));
        // getNext here asserts that nothing was started at all, not even a call screen.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    private static int callsStartedBy(String mid) {
        int calls = 0;
        for (JsonElement chat : server().records("chats")) {
            // Counts each chats record whose guest equals mid; the count is 0 when there are none.
            if (chat.getAsJsonObject().get("guest").getAsString().equals(mid)) calls++;
        }
        return calls;
    }

    /** Clicks the text's view, or the container that takes its clicks (a title bar's button). */
    private static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Uses the first view whose text contains the given text; if no view matches, get(0)
        // throws.
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
