// Stand-in for the Play-services ad WebViewClient (renamed "ha"): once the page has loaded it starts
// the render check.
package com.google.android.gms.internal;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebViewReadinessChecker;

public class ha extends WebViewClient {
    private final WebViewReadinessChecker checker;

    public ha(WebViewReadinessChecker checker, gv webView, String url) {
        this.checker = checker;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        checker.handler.post(checker);
    }
}
