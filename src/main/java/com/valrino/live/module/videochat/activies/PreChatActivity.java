/*
 * Opens the pre-call screen for a member: createIntent packs the member under extra_profile_info,
 * and getFirstFragment reads it back and hands it to a new PreChatFragment.
 */
package com.valrino.live.module.videochat.activies;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.videochat.fragments.PreChatFragment;

/**
 * 通话前界面
 */
public class PreChatActivity extends BaseCommonActivity {

    /**
     * The key "extra_profile_info" must match the one read in getFirstFragment.
     */
    public static Intent createIntent(Context context, MemberEntity entity) {
        Intent intent = new Intent(context, PreChatActivity.class);
        intent.putExtra("extra_profile_info", entity);
        return intent;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        // getSerializableExtra returns null when the extra is absent, so an intent not built by
        // createIntent gives the fragment a null member.
        MemberEntity entity = (MemberEntity) getIntent().getSerializableExtra("extra_profile_info");
        return PreChatFragment.newInstance(entity);
    }
}
