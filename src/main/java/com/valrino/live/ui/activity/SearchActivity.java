/*
 * Screen whose content is a single search fragment, handed to the base activity as its first
 * fragment.
 */
package com.valrino.live.ui.activity;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.videochat.fragments.SearchFragment;

/**
 * 搜索页
 */
public class SearchActivity extends BaseCommonActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return SearchFragment.newInstance();
    }
}
