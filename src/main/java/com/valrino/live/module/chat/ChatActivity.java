/*
 * Hosts one ChatFragment built from the MemberEntity in the launching intent. It forwards activity
 * results to that fragment, because the fragment starts its camera and gallery requests through
 * this activity.
 */
package com.valrino.live.module.chat;

import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.model.entity.MemberEntity;

public class ChatActivity extends BaseCommonActivity {
    private ChatFragment chatFragment;

    @Override
    protected BaseFragment getFirstFragment() {
        chatFragment = ChatFragment.newInstance((MemberEntity) getIntent().getSerializableExtra("extra_profile_info"));
        return chatFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }
}
