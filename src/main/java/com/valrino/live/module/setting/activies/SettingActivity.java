/*
 * Settings screen activity whose only behavior is to open a new SettingFragment as its first
 * fragment.
 */
package com.valrino.live.module.setting.activies;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.setting.fragments.SettingFragment;

public class SettingActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return SettingFragment.newInstance();
    }
}
