/*
 * Opens a screen that shows a web page. createIntent packs a title and a URL into intent extras,
 * and getFirstFragment reads the same extras to build the page's fragment. The key strings in both
 * methods must stay identical.
 */
package com.valrino.live.module.web;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;

public class WebActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context, String title, String url) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("extra_title", title);
        i.putExtra("extra_web_url", url);
        return i;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return WebFragment.newInstance(getIntent().getStringExtra("extra_title"),
                getIntent().getStringExtra("extra_web_url"));
    }
}
