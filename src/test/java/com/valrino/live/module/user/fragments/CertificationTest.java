/*
 * Robolectric tests of anchor certification and the treasure box it unlocks. submitCertification
 * fills the form in the order a user does, and that order matters: it fetches the SMS code and
 * reads it from the test server, uploads a photo from the album, and writes the description on a
 * second page whose result is relayed back by hand. The other tests check what the server stored
 * after submitting, the box address flow after an approved review, refusal of an incomplete form,
 * and the description's length limit.
 */
package com.valrino.live.module.user.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.user.activies.AuthenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** 主播认证 (photo, name, ID card, phone, SMS code, description) and the treasure box it unlocks. */
public class CertificationTest extends UserTest {

    /** Fills in and submits the certification form as the user does. */
    private void submitCertification(String phone) throws Exception {
        // The certification form is a CommonActivity page chosen by PageType.ANCHOR_AUTH.
        Activity form = open(CommonActivity.class, CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.ANCHOR_AUTH));
        ShadowActivity screen = shadowOf(form);
        ((EditText) form.findViewById(R.id.et_anchor_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_anchor_number)).setText("11010519491231002X");
        // The code is sent to the logged-in number, so the caller must pass that phone for the
        // lookup below to find it.
        form.findViewById(R.id.btn_featch_code).performClick();
        waitUntil(() -> server().lastCode(phone) != null);
        ((EditText) form.findViewById(R.id.et_anchor_code)).setText(server().lastCode(phone));

        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        form.findViewById(R.id.iv_anchor_pic).performClick();
        // choose("相册") takes the album option, so the next started activity is the picker,
        // answered with the three-byte temp file.
        choose("相册");
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));

        form.findViewById(R.id.rl_authen_info).performClick();
        // The request intent is peeked before openNext consumes it, so the description's result
        // can later be delivered against that same intent.
        Intent request = screen.peekNextStartedActivity();
        Activity desc = openNext(form);
        ((EditText) desc.findViewById(R.id.ret_anchor_desc)).setText("唱歌跳舞");
        desc.findViewById(R.id.rl_title_rights).performClick();
        assertTrue(desc.isFinishing());
        // The description page's result code and intent are passed back to the form by hand, which
        // is how the form receives the text.
        screen.receiveResult(request, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());

        form.findViewById(R.id.btn_submit).performClick();
        // Submitting goes through the server, and the form closes on success, so its finishing
        // marks the end of the request.
        waitUntil(form::isFinishing);
    }

    @Test
    public void submitsTheCertificationRequest() throws Exception {
        String phone = loggedIn();
        submitCertification(phone);
        JsonArray certifications = server().records("certifications");
        JsonObject request = certifications.get(certifications.size() - 1).getAsJsonObject();
        assertEquals(UserModel.getInstance().getMemberId(), request.get("mid").getAsString());
        assertEquals("张三", request.get("true_name").getAsString());
        assertEquals("11010519491231002X", request.get("identity_card").getAsString());
        assertEquals(phone, request.get("phone").getAsString());
        assertEquals("唱歌跳舞", request.get("description").getAsString());
        // The account's state moves from "0" (see anIncompleteFormIsNotSent) to "1" once the
        // request is stored.
        assertEquals("1", server().account(phone).get("state").getAsString());
    }

    @Test
    public void anApprovedAnchorSubmitsTheBoxAddressAndWaitsForItsReview() throws Exception {
        String phone = loggedIn();
        submitCertification(phone);
        // The box flow needs an approved certification, so the test server marks the review as
        // passed first.
        server().review(phone, "certification", true);
        Activity main = meTab(phone);
        main.findViewById(R.id.rl_me_box).performClick();
        Activity box = openNext(main);
        // The label "确认添加" shows that the box page has loaded and the address field can be filled.
        waitUntil(() -> text(box, R.id.tv_kjava_submit).equals("确认添加"));
        ((EditText) box.findViewById(R.id.et_kjava_url)).setText("0x5e3a9f");
        box.findViewById(R.id.tv_kjava_submit).performClick();
        waitUntil(box::isFinishing);
        JsonObject held = server().account(phone).getAsJsonObject("treasure_box");
        assertEquals(1, held.get("status").getAsInt());
        assertEquals("0x5e3a9f", held.get("address").getAsString());

        // A fresh page is opened each time, so the label and field state are read from the server
        // again rather than kept from the earlier page.
        Activity inReview = open(CommonActivity.class, CommonActivity.newIntent(main, PageType.BOX));
        waitUntil(() -> text(inReview, R.id.tv_kjava_submit).equals("审核中"));
        // While in review, the address field is disabled and the label reads "审核中".
        assertTrue(!inReview.findViewById(R.id.et_kjava_url).isEnabled());

        // After a refused review, the next page shows a failure toast and re-enables the field
        // with its original label.
        server().review(phone, "box", false);
        Activity refused = open(CommonActivity.class, CommonActivity.newIntent(main, PageType.BOX));
        waitUntil(() -> "审核失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("确认添加", text(refused, R.id.tv_kjava_submit));
        assertTrue(refused.findViewById(R.id.et_kjava_url).isEnabled());
    }

    @Test
    public void anIncompleteFormIsNotSent() {
        String phone = loggedIn();
        Activity form = open(CommonActivity.class, CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.ANCHOR_AUTH));
        ((EditText) form.findViewById(R.id.et_anchor_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_anchor_number)).setText("11010519491231002X");
        // Only the name and ID are filled, so the submit is refused with a toast, the account
        // state stays "0" and the form stays open.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("信息不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server().account(phone).get("state").getAsString());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aThirtyFirstCharacterOfTheDescriptionIsNotTaken() {
        loggedIn();
        Activity desc = open(AuthenActivity.class);
        EditText field = desc.findViewById(R.id.ret_anchor_desc);
        String thirty = "一二三四五六七八九十".repeat(3);
        field.setText(thirty);
        // Thirty characters fill the limit, so the insert at the end is dropped, and the counter
        // is expected to read "0/30" with the field full.
        field.setSelection(30);
        field.getText().insert(30, "多");
        assertEquals(thirty, field.getText().toString());
        assertEquals("0/30", text(desc, R.id.composite_number));
    }
}
