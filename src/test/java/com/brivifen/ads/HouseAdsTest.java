package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.android.gs.mi.AdCallback;
import com.mi.mobilead.activity.WebViewActivity;
import com.renbezo.widget.AdCardView;
import com.renbezo.widget.CloseIconView;
import com.renbezo.widget.NativeAdCardView;
import com.renbezo.widget.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * House ads. Every key of the ad JSON is a hidden string (""), so one value fills every field; {"":""} has no content.
 * Every view's colours are hidden strings too, and Color.parseColor("") throws: a view with content is never built.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    static final String PAGE = "{\"\":\"http://127.0.0.1:9/ad.html\"}";
    /** A 1x1 24-bit BMP; every byte is below 0x80, so it passes through LocalServer's text answers unchanged. */
    static final String BMP = "BM:\0\0\0\0\0\0\0" + "6\0\0\0" + "(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0"
            + "\20\40\60\0";
    final Application app = RuntimeEnvironment.getApplication();
    final AdManager manager = AdManager.getInstance();
    final Codes codes = new Codes();
    Activity activity;

    static final class Codes extends AdCallback {
        final List<Integer> list = new ArrayList<>();

        @Override
        public void result(int code) {
            list.add(code);
        }
    }

    @Before
    public void setUp() {
        AdPopupWindow.current = null;
        // FileProvider keeps the first test's files folder; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Follows a link inside the ad's WebView, as a tap on its page would. */
    static void tapPage(View ad) {
        WebView web = find(ad, WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/go");
    }

    /** Waits for the report server to have received an event report of that number. */
    static void awaitReport(LocalServer server, int event) throws InterruptedException {
        LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("/report") && r.contains("\"event\":" + event)));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/report") && r.contains("\"event\":" + event)));
    }

    /** A popup ad view in its popup, as loadAdFromJson sets them up once the view is bound. */
    AdPopupWindow show() {
        NativeAdView view = new NativeAdView(activity);
        view.adInfo = new AdClickHandler3(manager, activity, "pkg", "app", "u1", codes);
        manager.currentBannerView = view;
        AdPopupWindow.current = new AdPopupWindow(activity, 60000L);
        AdPopupWindow.current.showAd(view);
        return AdPopupWindow.current;
    }

    @Test
    public void aPopupFromJsonStopsAtItsHiddenColourAndAPopupIsClosedTimedOutAndClicked() throws Exception {
        // Its colours are hidden strings: Color.parseColor("") throws while the view is built; the catch reports and answers 3.
        try (LocalServer server = new LocalServer(r -> "200")) {
            manager.loadAdFromJson(activity, codes, PAGE, "u1");
            awaitReport(server, 3);
        }
        assertNull(AdPopupWindow.current);

        AdPopupWindow popup = show();
        assertTrue(popup.isShowing());
        new ViewClickHandler(manager.currentBannerView).onClick(null);
        idle();
        assertFalse(popup.isShowing());
        popup = show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(popup.isShowing());
        popup = show();
        manager.currentBannerView.videoUrl = "game://play";
        new PostClickListener(manager.currentBannerView).onClick(null);
        idle();
        assertEquals(Uri.parse("game://play"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(popup.isShowing());
        // Not built; closed; clicked (the timeout posts nothing).
        assertEquals(List.of(3, 2, 4), codes.list);
    }

    @Test
    public void cardsFromJsonStopAtTheirHiddenColoursAndCardsAreClickedAndClosed() throws Exception {
        FrameLayout parent = new FrameLayout(activity);
        try (LocalServer server = new LocalServer(r -> "200")) {
            manager.showBannerAd(activity, PAGE, "u2", parent, codes);
            manager.showInterstitialAd(activity, PAGE, codes, "u3");
            LocalServer.await(() -> server.requests.size() == 2);
            assertTrue(server.requests.stream().allMatch(r -> r.contains("\"event\":3")));
        }
        assertEquals(0, parent.getChildCount());
        manager.showInterstitialAd(activity, "{\"\":\"\"}", codes, "u3");
        idle();
        assertEquals(List.of(3, 3, 3), codes.list);

        // A banner card's page form is built without a colour.
        codes.list.clear();
        NativeAdCardView banner = new NativeAdCardView(activity);
        banner.adData = new AdInteractionListener(manager, activity, "pkg", "app", "u2", codes);
        banner.webContent = "http://127.0.0.1:9/ad.html";
        banner.buildLayout(activity);
        parent.addView(banner);
        manager.currentExpressView = banner;
        tapPage(banner);
        idle();
        assertEquals(Uri.parse("http://127.0.0.1:9/go"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(0, parent.getChildCount());
        parent.addView(banner);
        new DismissClickListener(banner).onClick(null);
        idle();
        assertEquals(0, parent.getChildCount());

        new ClickListener(showCard()).onClick(null);
        idle();
        assertNull(AdPopupWindow.current);
        AdCardView card = showCard();
        card.deepLink = "game://card";
        new AdClickListener3(card).onClick(null);
        idle();
        assertEquals(Uri.parse("game://card"), shadowOf(activity).getNextStartedActivity().getData());
        assertNull(AdPopupWindow.current);
        assertEquals(List.of(1, 4, 2, 2, 4), codes.list);

        // A link that no app opens does not crash the page's tap; the tap still closes the card.
        shadowOf(app).checkActivities(true);
        parent.addView(banner);
        tapPage(banner);
        idle();
        assertEquals(0, parent.getChildCount());
    }

    /** An interstitial card in its popup, as showInterstitialAd sets them up once the card is bound. */
    AdCardView showCard() {
        AdCardView card = new AdCardView(activity);
        card.adData = new AdClickHandler2(manager, activity, "pkg", "app", "u3", codes);
        card.clickListener = new AdClickForwarder(manager, codes);
        AdPopupWindow.current = new AdPopupWindow(activity, 300000L);
        AdPopupWindow.current.showAd(card);
        return card;
    }

    @Test
    public void installedAppsAreRefusedAndTheShowCapIsNeverKeyed() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.game";
        shadowOf(app.getPackageManager()).installPackage(installed);
        manager.loadAdFromJson(activity, codes, "{\"\":\"com.installed.game\"}", "u4");
        // The interstitial reads the package under a key whose hidden bytes were left: the stand-in gives "F?[".
        manager.showInterstitialAd(activity, "{\"F?[\":\"com.installed.game\"}", codes, "u4");
        idle();
        assertEquals(List.of(3, 3), codes.list);

        // {"":1} asks for a cap of one show, but the digest's name is hidden: digestHex answers "", nothing is counted;
        // both reach the view, whose hidden colour ends them at 3.
        assertEquals("", AdManager.digestHex("{\"\":1}"));
        codes.list.clear();
        try (LocalServer server = new LocalServer(r -> "200")) {
            manager.loadAdFromJson(activity, codes, "{\"\":1}", "u5");
            manager.loadAdFromJson(activity, codes, "{\"\":1}", "u5");
            LocalServer.await(() -> server.requests.size() == 2);
        }
        idle();
        assertEquals(List.of(3, 3), codes.list);

        codes.list.clear();
        // No content: 3; its action type is then "", the hidden auto-click value, so it is clicked at once: 4.
        manager.loadAdFromJson(activity, codes, "{\"\":\"\"}", "u6");
        idle();
        assertEquals(List.of(3, 4), codes.list);
    }

    @Test
    public void clicksOpenADeepLinkOrTheLandingPage() {
        NativeAdCardView banner = new NativeAdCardView(activity);
        banner.adData = new AdInteractionListener(manager, activity, "pkg", "app", "u7", codes);
        banner.deepLink = "game://open";
        banner.videoEnabled = true;
        new CardClickListener(banner).onClick(banner);
        idle();
        Intent deepLink = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("game://open"), deepLink.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, deepLink.getFlags());

        AdCardView card = new AdCardView(activity);
        card.adData = new AdClickHandler2(manager, activity, "pkg", "app", "u8", codes);
        card.mediaUrl = "http://127.0.0.1:9/landing.html";
        new AdClickListener3(card).onClick(card);
        idle();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/landing.html", landing.getStringExtra(""));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, landing).setup().get();
        assertEquals("http://127.0.0.1:9/landing.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(List.of(4, 4), codes.list);
    }

    @Test
    public void anApkDownloadsOnceStartsItsInstallAndTheInstallIsReportedOnce() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        try (LocalServer server = new LocalServer(r -> {
            if (r.startsWith("/report")) return "200";
            try { release.await(); } catch (InterruptedException e) { }
            return "200 APK";
        })) {
            NativeAdCardView banner = new NativeAdCardView(activity);
            banner.clickUrl = AdConfigLoader.serverUrl + "/game.apk";
            banner.actionText = "com.ad.game";
            new CardClickListener(banner).onClick(banner);
            idle();
            LocalServer.await(() -> server.requests.size() == 1);
            new CardClickListener(banner).onClick(banner);
            idle();
            assertEquals("Downloading…", ShadowToast.getTextOfLatestToast());

            release.countDown();
            LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.game.BallBlast.fileprovider/apk/com.ad.game.apk", install.getData().toString());
            assertEquals("APK", new String(java.nio.file.Files.readAllBytes(app.getFileStreamPath("apk").toPath().resolve("com.ad.game.apk"))));
            assertEquals(1, server.requests.size());
            LocalServer.await(() -> DownloadUtil.pendingDownloads.isEmpty());
            assertTrue(DownloadUtil.pendingDownloads.isEmpty());

            PackageInfo info = new PackageInfo();
            info.packageName = "com.ad.game";
            shadowOf(app.getPackageManager()).installPackage(info);
            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.ad.game"));
            app.sendBroadcast(added);
            idle();
            app.sendBroadcast(added);
            idle();
            LocalServer.await(() -> server.requests.size() == 2);
            Thread.sleep(200);
            assertEquals(2, server.requests.size());
            assertTrue(server.requests.get(1).contains("\"event\":10"));
        }
    }

    @Test
    public void aWatchThatEndsWithoutAnInstallClearsTheClickTime() throws Exception {
        try (LocalServer server = new LocalServer(r -> "200 APK")) {
            NativeAdView popup = new NativeAdView(activity);
            popup.iframeUrl = AdConfigLoader.serverUrl + "/slow.apk";
            popup.appName = "com.slow.game";
            popup.expiryTime = 1000;
            new PostClickListener(popup).onClick(popup);
            idle();
            LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            AdState.manager.lastShowTime = 5;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, AdState.manager.lastShowTime);
            assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver instanceof com.renbezo.widget.InstallWatcher));
        }
    }

    @Test
    public void fetchConfigAndTheJsonInterstitialShowNothingForAnEmptyConfigOrOneWhoseAdIsItsOwnCode() throws Exception {
        AtomicReference<String> config = new AtomicReference<>("200");
        try (LocalServer server = new LocalServer(r -> r.startsWith("/report") ? "200" : config.get())) {
            manager.fetchConfig(activity, codes);
            LocalServer.await(() -> !codes.list.isEmpty());
            assertEquals(List.of(3), codes.list);
            assertTrue(server.requests.get(0).startsWith("/config?type=&channel=&pkg="));

            // Code and ad body share the hidden key: {"":1} gives code 1 and the ad "1", which is no JSON: an error report and 3, no show.
            config.set("200 {\"\":1}");
            manager.fetchConfig(activity, codes);
            LocalServer.await(() -> server.requests.size() == 3 && codes.list.size() == 2);
            assertTrue(server.requests.get(2).startsWith("/report ") && server.requests.get(2).contains("\"event\":3"));
            assertNull(AdPopupWindow.current);
            assertEquals(List.of(3, 3), codes.list);

            config.set("500");
            AdManager.showJsonInterstitialAd(activity, codes);
            LocalServer.await(() -> codes.list.size() == 3);
            assertEquals(List.of(3, 3, 3), codes.list);

            // A body that is no JSON ends both at 3.
            config.set("200 x");
            manager.fetchConfig(activity, codes);
            AdManager.showJsonInterstitialAd(activity, codes);
            LocalServer.await(() -> codes.list.size() == 5);
            assertEquals(List.of(3, 3, 3, 3, 3), codes.list);
        }
    }

    @Test
    public void anIconLoadsIntoTheBannerCardFromTheServer() throws Exception {
        try (LocalServer server = new LocalServer(r -> "200 " + BMP)) {
            NativeAdCardView banner = new NativeAdCardView(activity);
            banner.iconUrl = AdConfigLoader.serverUrl + "/icon.bmp";
            banner.webContent = "";
            // The icon starts loading before the hidden colour of the download label stops the build.
            assertThrows(StringIndexOutOfBoundsException.class, () -> banner.buildLayout(activity));
            ImageView icon = find(banner, ImageView.class);
            LocalServer.await(() -> icon.getDrawable() != null);
            assertEquals(1, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
            assertTrue(server.requests.get(0).startsWith("/icon.bmp"));
        }
    }
}
