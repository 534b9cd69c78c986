/*
 * Mirrors a WebView's load progress onto the WebViewActivity's progress bar.
 */
package com.brivifen.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mi.mobilead.activity.WebViewActivity;

public final class WebChromeClientImpl extends WebChromeClient {
    public final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        this.activity.progressBar.setProgress(progress);
        // 8 is View.GONE and 0 View.VISIBLE: the bar hides once progress reaches 100 and shows for
        // any lower value.
        this.activity.progressBar.setVisibility(progress >= 100 ? 8 : 0);
    }
}
