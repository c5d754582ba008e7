/*
 * Activity on the shared common base whose getFirstFragment returns null, so it supplies no first
 * fragment.
 */
package com.valrino.live.module.home.activities;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;

public class CityActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return null;
    }
}
