/*
 * Keeps every clicked link loading inside the same WebView instead of leaving it.
 */
package com.alteza.medicalcare.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NXBaseWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

}
