/*
 * Robolectric tests of the profile edit page opened from the "我的" tab. They cover nickname and
 * signature (which share one editor view), sex, emotion, age and region pickers, the avatar
 * crop-and-upload path, and the phone change with its old-number check and SMS code. editPage
 * opens the page and waits for the server's nickname, so every test starts from loaded data. me
 * reads the account back from the test server by member id. Reloads counts the UserEvent posts, so
 * the picker test knows when all four changes are done.
 */
package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.R;
import com.valrino.live.event.UserEvent;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.user.activies.ProfileEditActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** 编辑资料: the page the "我的" tab's edit button opens, and what it pushes. */
public class ProfileEditTest extends UserTest {

    /**
     * Opening alone is not enough: the nickname label is filled asynchronously, so the helper
     * returns only once it matches the server's account for this phone.
     */
    private Activity editPage(String phone) {
        Activity edit = open(ProfileEditActivity.class, ProfileEditActivity.createIntent(RuntimeEnvironment.getApplication()));
        String nickname = server().account(phone).get("nickname").getAsString();
        waitUntil(() -> text(edit, R.id.tv_personal_nickname).equals(nickname));
        return edit;
    }

    private JsonObject me() {
        // Keyed by member id rather than phone, so it still finds the account after
        // changesThePhoneWithAnSmsCode replaces the number.
        return server().account(UserModel.getInstance().getMemberId());
    }

    @Test
    public void editsNicknameAndSignatureFromTheProfile() {
        String phone = loggedIn();
        Activity main = meTab(phone);
        main.findViewById(R.id.iv_me_edit).performClick();
        Activity edit = openNext(main);
        // Entering through the "我的" tab's edit button, the test waits until any nickname is shown
        // rather than a known one.
        waitUntil(() -> text(edit, R.id.tv_personal_nickname).length() > 0);

        edit.findViewById(R.id.rl_personal_nickname).performClick();
        // Nickname and signature open the same editor view, ret_anchor_desc, confirmed by
        // rl_title_rights; the wait covers the editor being shown in place of the page.
        waitUntil(() -> edit.findViewById(R.id.ret_anchor_desc) != null);
        ((EditText) edit.findViewById(R.id.ret_anchor_desc)).setText("小橙子");
        edit.findViewById(R.id.rl_title_rights).performClick();
        // After confirming, the profile labels come back, so the null check guards the moment the
        // editor is still shown.
        waitUntil(() -> edit.findViewById(R.id.tv_personal_nickname) != null && text(edit, R.id.tv_personal_nickname).equals("小橙子"));

        edit.findViewById(R.id.rl_personal_sign).performClick();
        waitUntil(() -> edit.findViewById(R.id.ret_anchor_desc) != null);
        ((EditText) edit.findViewById(R.id.ret_anchor_desc)).setText("今天也要开心");
        edit.findViewById(R.id.rl_title_rights).performClick();
        waitUntil(() -> edit.findViewById(R.id.tv_personal_sign) != null && text(edit, R.id.tv_personal_sign).equals("今天也要开心"));

        assertEquals("小橙子", me().get("nickname").getAsString());
        assertEquals("今天也要开心", me().get("signature").getAsString());
        // The main page's own nickname label also picks up the change.
        waitUntil(() -> text(main, R.id.tv_me_nickname).equals("小橙子"));
    }

    @Test
    public void aThirtyFirstCharacterOfTheSignatureIsNotTaken() {
        String phone = loggedIn();
        Activity edit = editPage(phone);
        edit.findViewById(R.id.rl_personal_sign).performClick();
        waitUntil(() -> edit.findViewById(R.id.ret_anchor_desc) != null);
        EditText field = edit.findViewById(R.id.ret_anchor_desc);
        String thirty = "一二三四五六七八九十".repeat(3);
        field.setText(thirty);
        // With 30 characters the signature is full, so the insert at 10 is dropped and the cursor
        // stays at 10.
        field.setSelection(10);
        field.getText().insert(10, "多");
        assertEquals(thirty, field.getText().toString());
        assertEquals(10, field.getSelectionEnd());
    }

    @Test
    public void setsSexAgeEmotionAndRegion() {
        String phone = loggedIn();
        Activity edit = editPage(phone);
        // Registered before any change, because each of the four changes is followed by one
        // UserEvent; waiting for four means every update has reached the server.
        Reloads reloads = new Reloads();
        EventBus.getDefault().register(reloads);

        edit.findViewById(R.id.rl_personal_sex).performClick();
        choose("女");
        edit.findViewById(R.id.rl_personal_emotion).performClick();
        choose("已婚");
        edit.findViewById(R.id.rl_personal_age).performClick();
        // The first wheel at index 29 is expected to be stored as age "30".
        pick(29);
        edit.findViewById(R.id.rl_personal_site).performClick();
        // Region takes index 1 of the first wheel; only the pairing of province and city in the
        // label is checked, not a particular place.
        pick(1);
        waitUntil(() -> reloads.count == 4);
        EventBus.getDefault().unregister(reloads);

        JsonObject me = me();
        // The stored codes expected for "女" and "已婚" are "2" and "4".
        assertEquals("2", me.get("sex").getAsString());
        assertEquals("4", me.get("emotion").getAsString());
        assertEquals("30", me.get("age").getAsString());
        // Sex is shown as an icon rather than text, so only its visibility is checked.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_personal_sex).getVisibility());
        assertEquals("已婚", text(edit, R.id.tv_personal_emotion));
        assertEquals("30", text(edit, R.id.tv_personal_age));
        assertEquals(me.get("province").getAsString() + " " + me.get("city").getAsString(), text(edit, R.id.tv_personal_site));
    }

    /** Counts the reloads of the user's data (each change is followed by one). */
    public static class Reloads {
        /**
         * Incremented by the MAIN-thread subscription and read by waitUntil in the test.
         */
        int count;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReloaded(UserEvent event) {
            count++;
        }
    }

    @Test
    public void changesTheAvatarThroughOss() throws Exception {
        String phone = loggedIn();
        // Storage is mounted so the page can provide the crop output file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity edit = editPage(phone);
        ShadowActivity screen = shadowOf(edit);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});

        edit.findViewById(R.id.rl_personal_head).performClick();
        choose("相册");
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivity();
        // After the album pick, the page is expected to start the standard crop action with
        // EXTRA_OUTPUT set to its own file.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Five bytes differ from the three-byte original, so a size of 5 in the upload record
        // proves the cropped file was the one sent.
        Files.write(cropped.toPath(), new byte[]{4, 5, 6, 7, 8});
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitUntil(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray uploads = server().records("uploads");
        JsonObject upload = uploads.get(uploads.size() - 1).getAsJsonObject();
        assertEquals("2", upload.get("type").getAsString());
        assertEquals(5, upload.get("size").getAsInt());
        assertEquals(upload.get("image_url").getAsString(), me().get("user_face").getAsString());
        // The stored user_face holds the bare image_url, while UserModel keeps a full URL ending
        // in "/" plus that name.
        assertTrue(UserModel.getInstance().getAvatarUrl().endsWith("/" + upload.get("image_url").getAsString()));
    }

    @Test
    public void aFailedAvatarUploadIsShownAndChangesNothing() throws Exception {
        String phone = loggedIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity edit = editPage(phone);
        ShadowActivity screen = shadowOf(edit);
        String avatar = me().get("user_face").getAsString();

        edit.findViewById(R.id.rl_personal_head).performClick();
        choose("相册");
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("photo", ".jpg"))));
        // the crop app answers OK but wrote no file: the OSS put fails
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure toast is expected to name the missing crop file; the toast text is passed as
        // the assertion message so a failure shows what appeared.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("zb_crop_"));
        // A failed upload leaves user_face as read before the attempt.
        assertEquals(avatar, me().get("user_face").getAsString());
    }

    @Test
    public void changesThePhoneWithAnSmsCode() {
        String phone = loggedIn();
        String newPhone = newPhone();
        Activity edit = editPage(phone);
        edit.findViewById(R.id.rl_personal_phone).performClick();
        waitUntil(() -> edit.findViewById(R.id.btn_phone_proving) != null);

        ((EditText) edit.findViewById(R.id.et_relpace_phone)).setText(phone.substring(3, 7));
        edit.findViewById(R.id.btn_phone_proving).performClick();
        // A passed check disables the verify button; after a wrong number it stays enabled (see
        // aWrongOldNumberOrCodeChangesNothing).
        assertTrue(!edit.findViewById(R.id.btn_phone_proving).isEnabled());
        ((EditText) edit.findViewById(R.id.et_relpace_newphone)).setText(newPhone);
        // performClick returns true only when a click listener ran, so this retries until the
        // fetch button handles the tap.
        waitUntil(() -> edit.findViewById(R.id.btn_featch_code).performClick());
        waitUntil(() -> server().lastCode(newPhone) != null);
        ((EditText) edit.findViewById(R.id.et_relpace_code)).setText(server().lastCode(newPhone));
        edit.findViewById(R.id.btn_relpace).performClick();

        waitUntil(() -> newPhone.equals(me().get("phone").getAsString()));
        // The page's phone label must show the new number too, and the null check covers the
        // moment the phone pane is still shown.
        waitUntil(() -> edit.findViewById(R.id.tv_personal_phone) != null && text(edit, R.id.tv_personal_phone).equals(newPhone));
    }

    @Test
    public void anEmptyNicknameIsRefusedAndTheEditorStays() {
        String phone = loggedIn();
        Activity edit = editPage(phone);
        String nickname = text(edit, R.id.tv_personal_nickname);
        edit.findViewById(R.id.rl_personal_nickname).performClick();
        waitUntil(() -> edit.findViewById(R.id.ret_anchor_desc) != null);
        ((EditText) edit.findViewById(R.id.ret_anchor_desc)).setText("");
        edit.findViewById(R.id.rl_title_rights).performClick();
        waitUntil(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // An empty nickname is refused and the editor stays shown, while the server keeps the old
        // nickname.
        assertTrue(edit.findViewById(R.id.ret_anchor_desc).isShown());
        assertEquals(nickname, me().get("nickname").getAsString());
    }

    @Test
    public void aWrongOldNumberOrCodeChangesNothing() {
        String phone = loggedIn();
        String newPhone = newPhone();
        Activity edit = editPage(phone);
        edit.findViewById(R.id.rl_personal_phone).performClick();
        waitUntil(() -> edit.findViewById(R.id.btn_phone_proving) != null);
        ((EditText) edit.findViewById(R.id.et_relpace_phone)).setText("1234");
        edit.findViewById(R.id.btn_phone_proving).performClick();
        assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.findViewById(R.id.btn_phone_proving).isEnabled());

        ((EditText) edit.findViewById(R.id.et_relpace_newphone)).setText(newPhone);
        waitUntil(() -> edit.findViewById(R.id.btn_featch_code).performClick());
        waitUntil(() -> server().lastCode(newPhone) != null);
        ((EditText) edit.findViewById(R.id.et_relpace_code)).setText(server().lastCode(newPhone));
        edit.findViewById(R.id.btn_relpace).performClick();
        // Replacing before the old number is verified is refused, even with a valid code.
        assertEquals("请先验证旧手机号！", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_relpace_phone)).setText(phone.substring(3, 7));
        // Verification is retried until the button is disabled, which marks the check as passed.
        waitUntil(() -> edit.findViewById(R.id.btn_phone_proving).performClick()
                && !edit.findViewById(R.id.btn_phone_proving).isEnabled());
        ((EditText) edit.findViewById(R.id.et_relpace_code)).setText(server().lastCode(newPhone) + "1");
        waitUntil(() -> edit.findViewById(R.id.btn_relpace).performClick());
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.findViewById(R.id.btn_relpace).isShown());
        assertEquals(phone, me().get("phone").getAsString());
    }

    /** Turns the first wheel of the picker shown last to {@code index} and confirms. */
    private static void pick(int index) {
        // The picker searched is the last dialog shown, so pick must follow the tap that opened
        // it.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(root).setValue(index);
        clickText(root, "确定");
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker, or null when the tree
     * has none; for a non-ViewGroup the loop condition fails at once.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
