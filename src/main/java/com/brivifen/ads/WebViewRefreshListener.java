/*
 * Reacts to a swipe-to-refresh gesture by hiding the spinner at once and reloading the activity's
 * web view, so the spinner does not stay visible while the page loads.
 */
package com.brivifen.ads;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mi.mobilead.activity.WebViewActivity;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebViewActivity activity;

    public WebViewRefreshListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.webView.reload();
    }
}
