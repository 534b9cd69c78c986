package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class DensityUtil {
    /** Posts an event report to the server; the first try waits less than the retry. Throws when it is not taken. */
    public static void sendEncodedRequest(Context context, String payload, boolean firstTry) throws IOException {
        AdConfigLoader.exchange(AdConfigLoader.serverUrl + "/report", payload, firstTry ? 5000 : 10000);
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /** The ad data (JSON) a Tencent reward video keeps inside the SDK; null when it has none. */
    public static JSONObject getRewardVideoJson(RewardVideoAD ad) {
        return findAdJson(ad);
    }

    /** The ad data (JSON) a Tencent interstitial keeps inside the SDK; null when it has none. */
    public static JSONObject getInterstitialJson(UnifiedInterstitialAD ad) {
        return findAdJson(ad);
    }

    /** The first JSON object held in the fields of a Tencent SDK object and the SDK objects it holds, four levels down; null when none. */
    public static JSONObject findAdJson(Object root) {
        ArrayList<Object> level = new ArrayList<>();
        if (root != null) level.add(root);
        for (int depth = 0; depth < 4 && !level.isEmpty(); depth++) {
            ArrayList<Object> next = new ArrayList<>();
            for (Object item : level) {
                for (Class<?> c = item.getClass(); c != null && c.getName().startsWith("com.qq.e."); c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (field.getType().isPrimitive() || Modifier.isStatic(field.getModifiers())) continue;
                        try {
                            field.setAccessible(true);
                            Object value = field.get(item);
                            if (value instanceof JSONObject) return (JSONObject) value;
                            if (value != null) next.add(value);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
            level = next;
        }
        return null;
    }

    /** The ad's id for reports: its first field, else its second; "" without data. */
    public static String getAdId(JSONObject json) {
        if (json == null) return "";
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return TextUtils.isEmpty(id) ? json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) : id;
    }

    /** A field of the object nested in the ad data; "" without it. */
    public static String parseNestedField(JSONObject json) {
        JSONObject inner = json == null ? null : json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return inner == null ? "" : inner.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** A field of the ad data; "" without data. */
    public static String optStringSafe(JSONObject json) {
        return json == null ? "" : json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The design width (dp) the activity's density was last fitted to; 0 when none. */
    public static int designSize = 0;
    /** A feed banner's height in dp. */
    public static int bannerHeight = 60;

    public static int getScreenWidthDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density + 0.5F);
    }

    public static int getScreenHeightDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density + 0.5F);
    }

    /** The display's full width in pixels (system bars included). */
    public static int getRealScreenWidth(Context context) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    /** The display's full height in pixels (system bars included). */
    public static int getRealScreenHeight(Context context) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The banner height (dp) the express and ratio sizes fall back to. */
    public static int getClampedScale() {
        return Math.max(0, bannerHeight);
    }

    /** A Pangle express ad's data (its media extra info) as JSON text; "" without any. */
    public static String getNativeAdJson(com.bytedance.sdk.openadsdk.TTNativeExpressAd ad) {
        java.util.Map<String, Object> info = ad.getMediaExtraInfo();
        return info == null ? "" : new org.json.JSONObject(info).toString();
    }

    /** A Pangle full-screen video's data (its media extra info) as JSON text; "" without any. */
    public static String getFullScreenVideoJson(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {
        java.util.Map<String, Object> info = ad.getMediaExtraInfo();
        return info == null ? "" : new org.json.JSONObject(info).toString();
    }

    /** The package of the app an ad advertises, from the ad's data; "" without one. */
    public static String parsePackageName(String json) {
        try {
            return new org.json.JSONObject(json).optString("package_name");
        } catch (Throwable e) {
            return "";
        }
    }

    /** The ad's request id, from the ad's data; "" without one. */
    public static String parseRequestId(String json) {
        try {
            return new org.json.JSONObject(json).optString("request_id");
        } catch (Throwable e) {
            return "";
        }
    }

    /** Whether the text is an app package name (two or more dot-separated names). */
    public static boolean isPackageName(String name) {
        return !android.text.TextUtils.isEmpty(name) && name.matches("[A-Za-z_]\\w*(\\.[A-Za-z_]\\w*)+");
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Fits the activity's density to a design width in dp (the screen's width over the design's), so layouts in dp keep their proportions. */
    public static void updateScale(android.app.Activity activity, int design) {
        if (activity == null || design <= 0) {
            return;
        }
        designSize = design;
        refresh(activity);
    }

    /** Applies the design width to the context's display metrics again (a configuration change resets them). */
    public static void refresh(Context context) {
        if (designSize <= 0) {
            return;
        }
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = (float) metrics.widthPixels / designSize;
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (160 * density);
    }

    public static int getBannerHeight() {
        return bannerHeight;
    }

    /** A feed banner's height in pixels for the design width its view is laid out for. */
    public static int getHeight(Context context, int design) {
        refresh(context);
        return dpToPx(context, bannerHeight);
    }
}
