/*
 * Opens WebViewActivity with a URL extra and checks it against what ShadowWebView records. It
 * covers the page load and mixed-content mode, the progress bar following the chrome client, and
 * pull-to-refresh reloading and clearing the spinner. It also covers back going through history or
 * finishing, the close button finishing, an empty URL finishing at once, and link handling. The
 * tests read the activity's webView, progressBar and swipeRefresh fields directly, so these must
 * be set once setup has run.
 */
package com.mi.mobilead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mi.mobilead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * ShadowWebView records the URL without fetching it, so this loopback page needs no server.
     */
    private static final String PAGE = "http://127.0.0.1/landing.html";

    private static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // The extra's key is a hidden string; the non-decoding stand-in gives "".
        intent.putExtra("", url);
        // setup runs create, start, post-create, resume and visible, so each test sees the
        // activity fully on screen.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndActsOnItsControls() {
        WebViewActivity activity = open(PAGE);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertFalse(activity.isFinishing());
        // A secure page loads no insecure scripts.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.webView.getSettings().getMixedContentMode());

        // Calling the installed chrome client directly drives the bar as a loading page would: 40
        // shows it at 40, 100 hides it.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Refreshing is switched on first so the later check proves that the listener clears it.
        activity.swipeRefresh.setRefreshing(true);
        int reloads = web.getReloadInvocations();
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection fires onRefresh without a touch gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.swipeRefresh, "mListener").onRefresh();
        assertEquals(reloads + 1, web.getReloadInvocations());
        assertFalse(activity.swipeRefresh.isRefreshing());

        // With history, back goes one page back and the activity stays open;
        // backWithoutHistoryFinishes covers the other branch.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyUrlFinishes() {
        assertTrue(open("").isFinishing());
    }

    @Test
    public void backWithoutHistoryFinishes() {
        WebViewActivity activity = open(PAGE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksStayInTheWebView() {
        WebViewActivity activity = open(PAGE);
        WebView web = activity.webView;
        // The prefix kept in the WebView is a hidden string (""), so every link stays.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x"));
        // canChildScrollUp must follow the WebView's scroll position; at scrollY 0 it has to
        // report false.
        assertTrue(activity.swipeRefresh.canChildScrollUp() == (web.getScrollY() > 0));
    }
}
