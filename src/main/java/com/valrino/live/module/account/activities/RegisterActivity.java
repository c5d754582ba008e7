/*
 * Opens the registration screen by giving the base activity a new RegisterFragment from
 * RegisterFragment.newInstance as its first fragment.
 */
package com.valrino.live.module.account.activities;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.account.fragments.RegisterFragment;

public class RegisterActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return RegisterFragment.newInstance();
    }
}
