/*
 * Live screen that only supplies its layout and otherwise uses the base activity's view setup.
 */
package com.valrino.live.module.live.activities;

import com.valrino.live.R;
import com.valrino.live.base.BaseActivity;

/**
 * Description 正在直播
 */
public class LivePlayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {

        return R.layout.activity_live;
    }

    @Override
    protected void initViews() {

        super.initViews();
    }
}
