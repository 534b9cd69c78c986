package com.brivifen.ads;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.BaseAdView;

import java.io.File;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    private StringDecoder() {
    }

    /** Stand-in for the string-hiding decoder: applies no key and hands back the given bytes as text. */
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The running application, for code that has no context at hand. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Posts a result code to the callback on the handler's thread. */
    public static void notifyCallback(AdCallback callback, int code, Handler handler) {
        handler.post(new CallbackResultTask(callback, code));
    }

    /** An ad's weight (its price) as a whole number; 0 when it is none. */
    public static long parseWeight(String weight) {
        try {
            return (long) Double.parseDouble(weight);
        } catch (Throwable e) {
            return 0L;
        }
    }

    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Hidden names of the mapping entries that AdHost.lookupMapping looks up (splash, slot, preload). */
    public static final String splashMapping = decode(new byte[]{}, new byte[]{});
    public static final String key = decode(new byte[]{}, new byte[]{});
    public static final String mappingKey = decode(new byte[]{}, new byte[]{});

    /** The Tencent ads SDK's app id, and whether the SDK has started (GdtStartListener). */
    public static String gdtAppId = "";
    public static volatile boolean gdtReady = false;

    /** A WebView for an ad's HTML or page: scripts and DOM storage on; a link it follows counts as the ad's click. */
    public static WebView createWebView(Context context, AdClickListener2 listener) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(false);
        webView.setWebViewClient(new AdWebViewClient2(webView, listener));
        return webView;
    }

    /** A pulse for a call-to-action button (scaled up and back, again and again). */
    public static ObjectAnimator createAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /** Opens an ad's media link in the app the code names, or in the in-app browser when no such app takes it. */
    public static void openMedia(Context context, String url, String code, String extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            BaseAdView.openUrl(context, url);
        }
    }

    /** Set by the Pangle SDK start (SdkInitCallback). */
    public static boolean sdkReady = false;
    public static String lastError = "";
    /** Hidden keys of the config mappings that AdManager4.lookupConfigValue reads. */
    public static final String AD_ID_KEY = decode(new byte[]{}, new byte[]{});
    public static final String configKey = decode(new byte[]{}, new byte[]{});
    public static final String urlConfigType = decode(new byte[]{}, new byte[]{});
    public static final String preloadMapping = decode(new byte[]{}, new byte[]{});

    /** The interaction type (browser, download, ...) of a Pangle express ad. */
    public static int getTypeDefault(com.bytedance.sdk.openadsdk.TTNativeExpressAd ad) {
        return ad.getInteractionType();
    }


    /** The size a floating ad's configured width scales to on this screen, and the width it was worked out for. */
    public static int scaleCache;
    public static int lastScaleInput;

    /** Posts a result code to the callback on the handler's thread, with the external error code that goes with it. */
    public static void reportError(AdCallback callback, String errorCode, int code, Handler handler) {
        handler.post(new ResultCallbackTask(callback, errorCode, code));
    }

    /** An SDK error as report text: the prefix, its code and its message. */
    public static String describeError(com.xiaomi.ad.mediation.MMAdError error, String prefix) {
        return error == null ? prefix : prefix + error.errorCode + " " + error.errorMessage;
    }

    /** Calls a static method of the named class (the plugin's, a hidden name); what it throws goes to the caller. */
    public static Object invokeMethod(String className, String methodName, Class[] types, Object[] args) throws Exception {
        java.lang.reflect.Method method = Class.forName(className).getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    /** The last answer of the web config (WebResponseHandler). */
    public static String lastResponse = "";
}
