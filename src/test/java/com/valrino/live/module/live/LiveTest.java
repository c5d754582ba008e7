package com.valrino.live.module.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.module.general.CommonActivity;
import com.valrino.live.module.live.activities.PublishLiveActivity;
import com.valrino.live.ui.activity.LiveActivity;

import org.robolectric.RuntimeEnvironment;

/** What the live tests share: a member who bought VIP, a live published from the publish screen. */
public abstract class LiveTest extends AppTest {

    /** A new member, with the camera and storage granted, who bought VIP with server coins; answers his phone. */
    protected String vipMember() {
        // Granted up front, so the VIP and publishing screens run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        String phone = loggedIn();
        // 100 coins are exactly the VIP price, so the purchase succeeds and leaves nothing over.
        server().addCoins(phone, 100); // trade_info.vip_price
        Activity vip = open(CommonActivity.class, CommonActivity.newIntent(RuntimeEnvironment.getApplication(), PageType.VIP));
        vip.findViewById(R.id.ll_show_vip).performClick();
        // The pay button exists only after the VIP option has been opened.
        waitUntil(() -> vip.findViewById(R.id.tv_vip_pay) != null);
        vip.findViewById(R.id.tv_vip_pay).performClick();
        // Returns only once the local user model reports VIP.
        waitUntil(() -> UserModel.getInstance().isVip());
        return phone;
    }

    /** The host of the last live published with {@link #publish}. */
    protected String host;

    /** A new VIP member publishes an ordinary live with this title; answers the host's room. */
    protected LiveActivity publish(String title) {
        host = vipMember();
        Activity publish = open(PublishLiveActivity.class);
        ((EditText) publish.findViewById(R.id.et_live_title)).setText(title);
        publish.findViewById(R.id.tv_live_start).performClick();
        // The room is opened only after publishing has started it, and the cast fails if the next
        // activity is anything other than a LiveActivity.
        waitUntil(() -> shadowOf(publish).peekNextStartedActivity() != null);
        return (LiveActivity) openNext(publish);
    }

    /** What the server holds of the last live started. */
    protected static JsonObject lastLive() {
        JsonArray lives = server().records("lives");
        return lives.get(lives.size() - 1).getAsJsonObject();
    }

    /** A live the server holds, as the live lists return it. */
    protected static LiveEntity listed(JsonObject live) {
        // Gson maps the server's fields onto LiveEntity, as a list response would.
        return new Gson().fromJson(live, LiveEntity.class);
    }
}
