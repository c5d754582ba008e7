/*
 * Hosts many different screens in one activity. Callers build an Intent with one of the static
 * factories, and every factory stores a PageType under "extra_content_type", plus at most one
 * payload extra. When the base activity starts, checkArguments reads that PageType into
 * contentType. getFirstFragment then switches on contentType to build the fragment to show,
 * pulling whichever extra the chosen screen expects. The factory used must match the page type,
 * because each branch reads only its own extra key.
 */
package com.valrino.live.module.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.base.BaseLoadingFragment;
import com.valrino.live.config.PageType;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.chat.ChatFragment;
import com.valrino.live.module.pay.fragments.ApplyFragment;
import com.valrino.live.module.pay.fragments.RechargeFragment;
import com.valrino.live.module.setting.fragments.SettingFragment;
import com.valrino.live.module.user.fragments.AuthenFragment;
import com.valrino.live.module.user.fragments.BalanceFragment;
import com.valrino.live.module.user.fragments.BoxFragment;
import com.valrino.live.module.user.fragments.HomePageFragment;
import com.valrino.live.module.user.fragments.RecordFragment;
import com.valrino.live.module.user.fragments.RelationFragment;
import com.valrino.live.module.user.fragments.ShowVipFragment;
import com.valrino.live.module.videochat.fragments.AcceptGiftDetailFragment;
import com.valrino.live.module.videochat.fragments.CallRecordFragment;
import com.valrino.live.module.videochat.fragments.PriceSettingFragment;
import com.valrino.live.module.videochat.fragments.SearchFragment;
import com.valrino.live.module.videochat.fragments.VCRelationFragment;
import com.valrino.live.module.videochat.main.VCMsgFragment;
import com.valrino.live.ui.fragment.live.ContributionFragment;
import com.valrino.live.ui.fragment.live.FansHotFragment;

public class CommonActivity extends BaseCommonActivity {

    /**
     * Set in checkArguments and read in getFirstFragment, so the switch there depends on
     * checkArguments having run first.
     */
    PageType contentType;

    /**
     * Builds an intent with no payload, for pages such as SETTING, BOX or VIP whose fragments take
     * no arguments.
     */
    public static Intent newIntent(Context context, PageType contentType){
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        return intent;
    }

    /**
     * The value is stored under "extra_value_1", which only the APPLY_DEPOSIT branch reads.
     */
    public static Intent newIntentWithValue(Context context, PageType contentType, String value) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_value_1", value);
        return intent;
    }

    /**
     * The member is stored under "extra_profile_info" and read back as a serializable MemberEntity
     * by the PROFILE_INFO and CHAT branches.
     */
    public static Intent newIntentWithProfile(Context context, PageType contentType, MemberEntity info){
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_profile_info", info);
        return intent;
    }

    /**
     * The id is stored under "extra_profile_mid", which the FANS, FOLLOW, CONTRIBUTION, FANS_HOT
     * and RECORD branches read.
     */
    public static Intent newIntentWithMid(Context context, PageType contentType, String mid){
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("extra_content_type", contentType);
        intent.putExtra("extra_profile_mid", mid);
        return intent;
    }

    @Override
    protected boolean checkArguments(Bundle bundle) {
        // Reads the page type from the launching intent rather than from the bundle argument, and
        // returns true whatever it finds, so it never rejects the launch.
        contentType = (PageType) getIntent().getSerializableExtra("extra_content_type");

        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        BaseLoadingFragment fragment;
        // Each case picks the fragment for one page type and fetches the extra it needs; an extra
        // the intent lacks comes back as null and is passed on unchanged.
        switch (contentType){
            case PROFILE_INFO:
                fragment = HomePageFragment.newInstance((MemberEntity) getIntent().getSerializableExtra("extra_profile_info"));
                break;
            // FANS and FOLLOW share one fragment class, which receives contentType itself along
            // with the member id.
            case FANS:
            case FOLLOW:
                fragment = RelationFragment.newInstance(contentType, getIntent().getStringExtra("extra_profile_mid"));
                break;
            case SETTING:
                fragment = SettingFragment.newInstance();
                break;
            case CONTRIBUTION:
                fragment = ContributionFragment.newInstance(getIntent().getStringExtra("extra_profile_mid"));
                break;
            case FANS_HOT:
                // Reads "extra_value_lived_id" as well as the member id; of the factories in this
                // class, only newIntentWithMid supplies one of these, the member id.
                fragment = FansHotFragment.newInstance(getIntent().getStringExtra("extra_value_lived_id"),
                        getIntent().getStringExtra("extra_profile_mid"));
                break;
            case BOX:
                fragment = BoxFragment.newInstance();
                break;
            case CONVERSION:
                fragment = VCMsgFragment.newInstance();
                break;
            case CHAT:
                fragment = ChatFragment.newInstance((MemberEntity) getIntent().getSerializableExtra("extra_profile_info"));
                break;
            case RECORD:
                fragment = RecordFragment.newInstance(getIntent().getStringExtra("extra_profile_mid"));
                break;
            case APPLY_DEPOSIT:
                fragment = ApplyFragment.newInstance(getIntent().getStringExtra("extra_value_1"));
                break;
            case BLANCE:
                fragment = BalanceFragment.newInstance();
                break;
            case VIP:
                fragment = ShowVipFragment.newInstance();
                break;
            case ANCHOR_AUTH:
                fragment = AuthenFragment.newInstance();
                break;
            case GIFT_DETAIL:
                fragment = AcceptGiftDetailFragment.newInstance();
                break;

            case SETTING_PRICE:
                fragment = PriceSettingFragment.newInstance();
                break;

            // The two video-chat lists likewise share one fragment class that is handed the page
            // type.
            case VC_FOLLOW:
            case VC_FANS:
                fragment = VCRelationFragment.newInstance(contentType);
                break;
            case VC_CALL_REOCRD:
                fragment = CallRecordFragment.newInstance();
                break;
            case VC_SEARCH:
                fragment = SearchFragment.newInstance();
                break;
            case RECHARGE:
                fragment = RechargeFragment.newInstance();
                break;
            // Any page type without its own case falls back to a blank titled page.
            default:
                fragment = EmptyFragment.newInstance();
                break;
        }

        return fragment;
    }
}
