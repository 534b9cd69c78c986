/*
 * Routes navigation for the WebView hosted by a WebViewActivity: each requested URL is logged, and
 * those outside a decoded prefix are sent to another activity through an intent while the rest
 * load in place. After each page finishes, image loading is switched on if it was off. Any TLS
 * certificate error cancels the load.
 */
package com.brivifen.ads;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mi.mobilead.activity.WebViewActivity;

public final class ActivityWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public ActivityWebViewClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // URLs without the expected prefix are handed to an external activity
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // The intent action comes from a decoded string. If no activity can handle the
                // intent, startActivity throws and the exception is only printed.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true stops the WebView from loading the URL itself, even when starting the
            // activity failed.
            return true;
        }
        return false;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The check reads the settings of the activity's own webView field, not the webView passed
        // to this callback.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler aborts the load instead of proceeding past the certificate error.
        sslErrorHandler.cancel();
    }
}
