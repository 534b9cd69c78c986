package com.brivifen.ads;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mi.mobilead.activity.WebViewActivity;

/**
 * Tells SwipeRefreshLayout to allow pull-to-refresh only when the WebView is
 * scrolled to the top, so pulling down refreshes the page.
 */
public final class WebViewScrollCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {

    public final WebViewActivity webViewActivity;

    public WebViewScrollCallback(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        return this.webViewActivity.webView.getScrollY() > 0;
    }
}
