/*
 * Shows a full-screen web page whose URL comes from an intent extra, and closes at once if that
 * URL is null or empty. Otherwise onCreate keeps the screen on, hides the status and navigation
 * bars, and wires a close button, a progress bar and a pull-to-refresh container around the
 * WebView. It then sets the WebView's options and clients and loads the URL. Each helper listener
 * and client is constructed with this activity, and the views it may need are kept in public
 * fields. Back steps through the page history before leaving the screen, and onDestroy destroys
 * the WebView.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mi.mobilead.R;
import com.brivifen.ads.ActivityWebViewClient;
import com.brivifen.ads.CloseClickListener;
import com.brivifen.ads.StringDecoder;
import com.brivifen.ads.WebChromeClientImpl;
import com.brivifen.ads.WebViewRefreshListener;
import com.brivifen.ads.WebViewScrollCallback;

public class WebViewActivity extends Activity {
   public SwipeRefreshLayout swipeRefresh;
   public WebView webView;
   public ProgressBar progressBar;
    public String url;

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
        // The null check covers the early-exit path, where webView is never assigned because the
        // URL was empty.
        if(this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview);
        int sdkVer = Build.VERSION.SDK_INT;
        // This is a static switch: it enables remote debugging for every WebView in the app
        // process, and it runs before the URL check.
        WebView.setWebContentsDebuggingEnabled(true);

        this.url = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(this.url)) {
            // Calls the parent finish directly and applies the same no-animation transition as the
            // overridden finish. onCreate then returns without wiring any views.
            super.finish();
            this.overridePendingTransition(0, 0);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams param = this.getWindow().getAttributes();
            // layoutInDisplayCutoutMode exists from API 28. SHORT_EDGES lets content extend into a
            // cutout along the short screen edges; older versions skip this step.
            if(sdkVer >= 28) {
                param.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            this.getWindow().setAttributes(param);
            int option = this.getWindow().getDecorView().getSystemUiVisibility();
            // These flags are ORed into the current value so existing bits are kept.
            // onWindowFocusChanged later replaces the whole value with 5894.
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            this.getWindow().getDecorView().setSystemUiVisibility(option);
            this.findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
            this.progressBar = this.findViewById(R.id.progressBar);
            this.webView = this.findViewById(R.id.game_webview);
            // Transparent, so whatever is behind the WebView shows through until the page paints.
            this.webView.setBackgroundColor(Color.TRANSPARENT);
            this.swipeRefresh = this.findViewById(R.id.swipe_fresh);
            this.swipeRefresh.setOnRefreshListener(new WebViewRefreshListener(this));
            // SwipeRefreshLayout asks this callback whether its child can still scroll up. That
            // decides whether a downward pull scrolls the page or starts a refresh.
            this.swipeRefresh.setOnChildScrollUpCallback(new WebViewScrollCallback(this));
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Compatibility mode lets a secure page load some insecure subresources, such as
            // images, and blocks others.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            // Pages loaded from file URLs may not read other files or reach other origins; the
            // universal-access setting below also covers this. Plain file access stays enabled.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadWithOverviewMode(false);

            String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{});
            settings.setDatabasePath(cacheDirPath);
            this.webView.setWebChromeClient(new WebChromeClientImpl(this));
            this.webView.setWebViewClient(new ActivityWebViewClient(this));
            // The URL is loaded only after both clients are attached, so events from the first
            // load reach them.
            this.webView.loadUrl(this.url);
        }

    }

    @Override
    public final void onDestroy() {
        try {
            if(this.webView != null) {
                // Child views are removed before destroy. Any Exception is swallowed so that
                // super.onDestroy still runs.
                this.webView.removeAllViews();
                this.webView.destroy();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            // Uses the same immersive-sticky value as the splash screens, and replaces the flags
            // set in onCreate each time focus returns.
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }
}
