/*
 * Opens the streamer authentication screen. createIntent builds an explicit intent for this
 * activity, and getFirstFragment gives the BaseCommonActivity base a new AuthenDescFragment as the
 * fragment it starts with.
 */
package com.valrino.live.module.user.activies;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.user.fragments.AuthenDescFragment;

/**
 * 主播认证信息
 */
public class AuthenActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthenActivity.class);
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return AuthenDescFragment.newInstance();
    }
}
