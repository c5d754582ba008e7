/*
 * Opens the login screen by giving the base activity the fragment returned by
 * LoginFragment.registerAuthReceiver as its first fragment.
 */
package com.valrino.live.module.account.activities;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.account.fragments.LoginFragment;

public class LoginActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return LoginFragment.registerAuthReceiver();
    }
}
