/*
 * Hosts the phone-binding screen by passing an auth user and a password flag from the launching
 * intent to BindPhoneFragment. createIntent writes both under the keys that checkArguments reads
 * back, and getFirstFragment hands the two fields to the fragment, so they hold null and false
 * until checkArguments has run.
 */
package com.valrino.live.module.account.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.model.entity.third.AuthUser;
import com.valrino.live.module.account.fragments.BindPhoneFragment;

public class BindPhoneActivity extends BaseCommonActivity {
    private AuthUser authUser;
    private boolean needPwd;

    public static Intent createIntent(Context context, AuthUser authUser, boolean needPwd) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("extra_auth_info", authUser);
        intent.putExtra("extra_need_pwd", needPwd);
        return intent;
    }


    @Override
    protected boolean checkArguments(Bundle savedInstanceState) {
        authUser = (AuthUser) getIntent().getSerializableExtra("extra_auth_info");
        needPwd = getIntent().getBooleanExtra("extra_need_pwd", false);
        // Returns true whatever the extras hold, so a missing auth user does not stop the screen
        // from opening.
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return BindPhoneFragment.newInstance(authUser, needPwd);
    }
}
