/*
 * Handles navigation for an ad page by sending each requested URL out of the WebView as an Intent
 * and then telling the click listener. When a page finishes loading, it turns automatic image
 * loading on if it was off.
 */
package com.brivifen.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AdWebViewClient2 extends WebViewClient {
    public final AdClickListener2 adClickListener;
    public final WebView webView;

    public AdWebViewClient2(WebView webView, AdClickListener2 adClickListener) {
        this.webView = webView;
        this.adClickListener = adClickListener;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The setting is written only when it is off, so repeated page loads leave it unchanged.
        if (!this.webView.getSettings().getLoadsImagesAutomatically()) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        try {
            // If no activity can handle the Intent, the exception is swallowed and the click is
            // still reported below.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        AdClickListener2 listener = this.adClickListener;
        if (listener != null) {
            listener.onAdClick();
        }
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
