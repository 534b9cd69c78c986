/*
 * Static helpers that each call one method, by reflection, on the class named by hostClassName,
 * loaded through AdReflector's shared loader, passing an ad object, a view or plain values with
 * explicit parameter types. Every helper first calls AdReflector.getInstance().load() and, when
 * that returns false, returns a default (null, an empty string, 0 or the caller's own view)
 * without reflecting. The method name is decoded again at each call. Some helpers catch every
 * Throwable and fall back to their default, while the others let failures from invokeMethod reach
 * the caller.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.View;

import com.renbezo.widget.AdOverlayView;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class AdReflectionHelper {
    /**
     * Decoded once at class initialisation and shared by every helper, so all reflected calls
     * target this single class.
     */
    public static final String hostClassName = StringDecoder.decode(new byte[]{}, new byte[]{});

    static {
        new HashMap<>();
    }

    /**
     * Returns the reflected result as is, or null when loading fails; exceptions from the call are
     * not caught here.
     */
    public static Object getFeedAdExtra(MMFeedAd feedAd) {
        return AdReflector.getInstance().load() 
            ? AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMFeedAd.class}, 
                new Object[]{feedAd}
            ) 
            : null;
    }

    /**
     * A null argument returns an empty string without loading anything. Any Throwable, including a
     * ClassCastException from a non-String result, also yields an empty string, while a null
     * result is returned as null because casting null succeeds.
     */
    public static String describeObject(Object obj) {
        if (obj == null) 
            return "";
        try {
            if (AdReflector.getInstance().load()) {
                return (String) AdReflector.invokeMethod(
                    AdReflector.getInstance().loader, 
                    hostClassName, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    new Class[]{Object.class}, 
                    new Object[]{obj}
                );
            }
        } catch (Throwable ignored) {}
        return "";
    }

    /**
     * Only a JSONObject result is passed back; any other result, or a failed load, gives null.
     * Exceptions from the call propagate.
     */
    public static JSONObject getRewardVideoJson(MMRewardVideoAd rewardVideoAd) {
        if (AdReflector.getInstance().load()) {
            Object result = AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMRewardVideoAd.class}, 
                new Object[]{rewardVideoAd}
            );
            if (result != null && result instanceof JSONObject) 
                return (JSONObject) result;
        }
        return null;
    }

    /**
     * Same pattern as getFeedAdExtra: raw result or null, with no exception handling.
     */
    public static Object getInterstitialInfo(MMFullScreenInterstitialAd interstitialAd) {
        return AdReflector.getInstance().load() 
            ? AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMFullScreenInterstitialAd.class}, 
                new Object[]{interstitialAd}
            ) 
            : null;
    }

    /**
     * Fire-and-forget: the reflected return value is discarded.
     */
    public static void reportInterstitial(MMFullScreenInterstitialAd interstitialAd) {
        if (AdReflector.getInstance().load()) {
            AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMFullScreenInterstitialAd.class}, 
                new Object[]{interstitialAd}
            );
        }
    }

    /**
     * The result is unboxed as an Integer, so a null result (NullPointerException) or a
     * non-Integer one (ClassCastException) is caught and turned into 0.
     */
    public static int getIntValue(Object obj) {
        try {
            return AdReflector.getInstance().load() 
                ? ((Integer) AdReflector.invokeMethod(
                    AdReflector.getInstance().loader, 
                    hostClassName, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    new Class[]{Object.class}, 
                    new Object[]{obj}
                )).intValue() 
                : 0;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * The overlay is passed under the View parameter type, so the target method must declare
     * (View, boolean, boolean); the flags are boxed for the reflective call.
     */
    public static void applyViewState(AdOverlayView overlayView, boolean param1, boolean param2) {
        if (AdReflector.getInstance().load()) {
            AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{View.class, Boolean.TYPE, Boolean.TYPE}, 
                new Object[]{overlayView, Boolean.valueOf(param1), Boolean.valueOf(param2)}
            );
        }
    }

    /**
     * Falls back to view1 on a failed load, on a null or non-View result and on any exception, so
     * callers can always use the returned view in place of the one they passed.
     */
    public static View wrapView(Activity activity, View view1, AdOverlayView overlayView, int param3) {
        try {
            if (AdReflector.getInstance().load()) {
                Object result = AdReflector.invokeMethod(
                    AdReflector.getInstance().loader, 
                    hostClassName, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    new Class[]{Activity.class, View.class, View.class, Integer.TYPE}, 
                    new Object[]{activity, view1, overlayView, Integer.valueOf(param3)}
                );
                if (result != null && result instanceof View) 
                    return (View) result;
            }
        } catch (Throwable ignored) {}
        return view1;
    }

    /**
     * The three flags are passed in order as primitive booleans after the interstitial.
     */
    public static void configureInterstitial(MMFullScreenInterstitialAd interstitialAd, boolean flag1, boolean flag2, boolean flag3) {
        if (AdReflector.getInstance().load()) {
            AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMFullScreenInterstitialAd.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, 
                new Object[]{interstitialAd, Boolean.valueOf(flag1), Boolean.valueOf(flag2), Boolean.valueOf(flag3)}
            );
        }
    }

    /**
     * Exceptions from this call are not caught and reach the caller.
     */
    public static void reportEvent(String category, String action, int value) {
        if (AdReflector.getInstance().load()) {
            AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{String.class, String.class, Integer.TYPE}, 
                new Object[]{category, action, Integer.valueOf(value)}
            );
        }
    }

    /**
     * Does nothing unless align or gravity is non-negative; for example align -1 and gravity -1
     * return view1 without loading. Otherwise it makes two reflected calls in order: first an int
     * flag taken from the ad manager, then the layout call whose View result replaces view1.
     */
    public static View layoutView(View view1, View view2, int align, int gravity, int margin) {
        try {
            if ((align >= 0 || gravity >= 0) && AdReflector.getInstance().load()) {
                boolean debugMode = AdSettings.initialized;
                String adTag = AdController.TAG;
                
                // AdState.manager must be set; if it is null the outer catch returns view1.
                AdController adManager = AdState.manager;
                // The flag is 0 while the manager reports ads disabled, otherwise the manager's
                // adFlag.
                int adResult = !adManager.isAdEnabled() ? 0 : adManager.adFlag;

                // This inner catch keeps a failure of the flag call from skipping the layout call
                // below.
                try {
                    if (AdReflector.getInstance().load()) {
                        AdReflector.invokeMethod(
                            AdReflector.getInstance().loader, 
                            hostClassName, 
                            StringDecoder.decode(new byte[]{}, new byte[]{}), 
                            new Class[]{Integer.TYPE}, 
                            new Object[]{Integer.valueOf(adResult)}
                        );
                    }
                } catch (Throwable ignored) {}
                
                // No second load() check here: it relies on the check in the enclosing condition.
                Object reflectionResult = AdReflector.invokeMethod(
                    AdReflector.getInstance().loader, 
                    hostClassName, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, 
                    new Object[]{view1, view2, Integer.valueOf(align), Integer.valueOf(gravity), Integer.valueOf(margin)}
                );
                
                if (reflectionResult != null && reflectionResult instanceof View) 
                    return (View) reflectionResult;
            }
        } catch (Throwable ignored) {}
        return view1;
    }

    /**
     * Raw result or null, with no exception handling.
     */
    public static Object getTemplateInfo(MMTemplateAd templateAd) {
        return AdReflector.getInstance().load() 
            ? AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMTemplateAd.class}, 
                new Object[]{templateAd}
            ) 
            : null;
    }

    /**
     * Same handling as describeObject: "" for null input or any Throwable, null if the reflected
     * call returns null.
     */
    public static String stringifySafe(Object obj) {
        if (obj == null) 
            return "";
        try {
            if (AdReflector.getInstance().load()) {
                return (String) AdReflector.invokeMethod(
                    AdReflector.getInstance().loader, 
                    hostClassName, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    new Class[]{Object.class}, 
                    new Object[]{obj}
                );
            }
        } catch (Throwable ignored) {}
        return "";
    }

    /**
     * Raw result or null, with no exception handling.
     */
    public static Object getRewardVideoInfo(MMRewardVideoAd rewardVideoAd) {
        return AdReflector.getInstance().load() 
            ? AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMRewardVideoAd.class}, 
                new Object[]{rewardVideoAd}
            ) 
            : null;
    }

    /**
     * The status is boxed and passed as a primitive int; the return value is discarded.
     */
    public static void notifyStatus(int status) {
        if (AdReflector.getInstance().load()) {
            AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{Integer.TYPE}, 
                new Object[]{Integer.valueOf(status)}
            );
        }
    }

    /**
     * The second argument is always true.
     */
    public static void muteInterstitial(MMFullScreenInterstitialAd interstitialAd) {
        if (AdReflector.getInstance().load()) {
            AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMFullScreenInterstitialAd.class, Boolean.TYPE}, 
                new Object[]{interstitialAd, Boolean.TRUE}
            );
        }
    }

    /**
     * Returns the result only when it is a String, otherwise an empty string.
     */
    public static String getBannerInfo(MMBannerAd banner) {
        if (AdReflector.getInstance().load()) {
            Object result = AdReflector.invokeMethod(
                AdReflector.getInstance().loader, 
                hostClassName, 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                new Class[]{MMBannerAd.class}, 
                new Object[]{banner}
            );
            if (result != null && result instanceof String) 
                return (String) result;
        }
        return "";
    }
}
