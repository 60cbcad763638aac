/*
 * Loads the URL under H5Activity.KEY_URL in a platform WebView with JavaScript on, added to the
 * parent of the page's text view.
 */
package com.pritania.activity;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page (the URL under H5Activity.KEY_URL) in the platform's WebView.
 */
public class NoX5H5Activity extends SimplePageActivity {

    @Override
    protected void initPage() {
        String url = getIntent().getStringExtra(H5Activity.KEY_URL);
        setPage("", "");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        ((ViewGroup) mTvContent.getParent()).addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Without a URL the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
