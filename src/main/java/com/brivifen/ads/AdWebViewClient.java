/*
 * WebViewClient for an ad web view: URLs with one decoded prefix load inside the view, any other
 * URL is handed to the system as an Intent, images are enabled once a page finishes, and SSL
 * errors cancel the load.
 */
package com.brivifen.ads;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbezo.widget.NativeAdView;

public final class AdWebViewClient extends WebViewClient {

    public final NativeAdView adHost;
    public final WebView webView;

    public AdWebViewClient(NativeAdView popup, WebView webView) {
        this.adHost = popup;
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load matching URLs itself; every other URL is consumed
        // by returning true, even when starting the Intent fails.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        try {

            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adHost.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // If automatic image loading was off, it is switched on after the first finished page, so
        // later pages load images as well.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书有误时不继续加载
        handler.cancel();
    }
}
