/*
 * Checks that CommonActivity turns each listed PageType into its page. Every page is opened with
 * the same intent shape, and the test reads the fragment placed in the content container. A
 * running live supplies the profile, mid and live id the pages may read, and the viewer is logged
 * in before any page opens.
 */
package com.valrino.live.module.general;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.config.PageType;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.chat.ChatFragment;
import com.valrino.live.module.pay.fragments.ApplyFragment;
import com.valrino.live.module.pay.fragments.RechargeFragment;
import com.valrino.live.module.setting.fragments.SettingFragment;
import com.valrino.live.module.user.fragments.*;
import com.valrino.live.module.videochat.fragments.*;
import com.valrino.live.module.videochat.main.VCMsgFragment;
import com.valrino.live.ui.fragment.live.ContributionFragment;
import com.valrino.live.ui.fragment.live.FansHotFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommonActivityTest extends AppTest {

    @Test
    public void eachPageTypeTheAppSendsOpensItsPage() {
        LiveEntity live = startLive();
        String mid = live.getMid();
        // The profile built from the live gets the live's tencent uid set explicitly before it
        // goes into every intent.
        MemberEntity host = MemberEntity.fromLive(live);
        host.setTencentUid(live.getTencentUid());
        loggedIn();
        // Pairs each of the 21 page types with its expected fragment class; FANS and FOLLOW share
        // RelationFragment, and VC_FOLLOW and VC_FANS share VCRelationFragment.
        Object[][] pages = {
                {PageType.PROFILE_INFO, HomePageFragment.class}, {PageType.FANS, RelationFragment.class},
                {PageType.FOLLOW, RelationFragment.class}, {PageType.SETTING, SettingFragment.class},
                {PageType.CONTRIBUTION, ContributionFragment.class}, {PageType.FANS_HOT, FansHotFragment.class},
                {PageType.BOX, BoxFragment.class}, {PageType.CONVERSION, VCMsgFragment.class},
                {PageType.CHAT, ChatFragment.class}, {PageType.RECORD, RecordFragment.class},
                {PageType.APPLY_DEPOSIT, ApplyFragment.class}, {PageType.BLANCE, BalanceFragment.class},
                {PageType.VIP, ShowVipFragment.class}, {PageType.ANCHOR_AUTH, AuthenFragment.class},
                {PageType.GIFT_DETAIL, AcceptGiftDetailFragment.class}, {PageType.SETTING_PRICE, PriceSettingFragment.class},
                {PageType.VC_FOLLOW, VCRelationFragment.class}, {PageType.VC_FANS, VCRelationFragment.class},
                {PageType.VC_CALL_REOCRD, CallRecordFragment.class}, {PageType.VC_SEARCH, SearchFragment.class},
                {PageType.RECHARGE, RechargeFragment.class},
        };
        for (Object[] page : pages) {
            // Every page gets the same extras, so a page that needs a mid, a value or a live id
            // finds one whatever its type.
            Intent intent = CommonActivity.newIntentWithProfile(RuntimeEnvironment.getApplication(), (PageType) page[0], host);
            intent.putExtra("extra_profile_mid", mid);
            intent.putExtra("extra_value_1", "0");
            intent.putExtra("extra_value_lived_id", live.getId());
            CommonActivity screen = open(CommonActivity.class, intent);
            // The page type's name is the failure message, so it names the row that failed; a page
            // with no fragment in the container throws instead.
            assertEquals(page[0].toString(), page[1],
                    screen.getSupportFragmentManager().findFragmentById(R.id.fl_common_content).getClass());
        }
    }
}
