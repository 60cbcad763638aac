/*
 * Opens the URL passed under KEY_URL in an X5 WebView with JavaScript enabled. The web view is
 * added after the page has been set up, into the same container as the content text.
 */
package com.pritania.activity;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page (the URL under KEY_URL) in Tencent's X5 WebView.
 */
public class H5Activity extends SimplePageActivity {
    public static final String KEY_URL = "url";

    @Override
    protected void initPage() {
        String url = getIntent().getStringExtra(KEY_URL);
        setPage("", "");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps navigation from clicked links inside this view.
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) mTvContent.getParent()).addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no URL extra the web view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
