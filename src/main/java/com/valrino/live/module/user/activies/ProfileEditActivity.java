/*
 * Opens the profile editing screen. createIntent builds an explicit intent for this activity, and
 * getFirstFragment gives the BaseCommonActivity base a new ProfileEditFragment as the fragment it
 * starts with.
 */
package com.valrino.live.module.user.activies;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.user.fragments.ProfileEditFragment;

/**
 * 编辑资料
 */
public class ProfileEditActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return ProfileEditFragment.newInstance();
    }
}
