/*
 * Blank fallback page that CommonActivity shows for unmatched page types; it sets the title bar
 * with empty text and R.color.white.
 */
package com.valrino.live.module.general;

import android.view.View;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;

public class EmptyFragment extends BaseTitleFragment{

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_empty;
    }

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    protected void initViews(View mRootView) {
        super.initViews(mRootView);
        setTitleBar("", R.color.white);
    }
}
