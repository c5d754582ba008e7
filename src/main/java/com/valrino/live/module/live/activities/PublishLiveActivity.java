package com.valrino.live.module.live.activities;

import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.live.fragments.PublishLiveFragment;

/**
 * ClassName PublishLiveActivity
 * Description 创建直播间
 */

public class PublishLiveActivity extends BaseCommonActivity {
    private PublishLiveFragment mFragment;
    @Override
    protected BaseFragment getFirstFragment() {

        mFragment = PublishLiveFragment.newInstance();
        return mFragment;
    }

    /**
     * Results go to the fragment directly, so it receives request codes it did not start itself.
     * mFragment is set only in getFirstFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
