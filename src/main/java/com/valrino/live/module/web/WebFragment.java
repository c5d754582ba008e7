/*
 * Shows a titled web page. newInstance packs the title and url into the fragment arguments, and
 * initArguments reads them back. initViews then sets the title bar and loads the url into the
 * WebView with JavaScript enabled.
 */
package com.valrino.live.module.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;

/**
 * 网页：标题栏显示title，WebView打开url
 */
public class WebFragment extends BaseTitleFragment {

    /**
     * Bundle keys shared by newInstance and initArguments; both sides must use these same
     * constants.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_WEB_URL = "extra_web_url";

    private String title;
    private String url;

    /**
     * Use this factory rather than the constructor so that the title and url live in the arguments
     * bundle and survive fragment recreation.
     */
    public static WebFragment newInstance(String title, String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        title = args.getString(EXTRA_TITLE);
        // A missing key leaves title or url null, and initViews then uses that null as is.
        url = args.getString(EXTRA_WEB_URL);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(title, R.color.white);
        WebView webView = (WebView) view.findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接继续在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
