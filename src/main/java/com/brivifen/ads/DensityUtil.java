package com.brivifen.ads;

import android.content.Context;

import java.io.IOException;

public abstract class DensityUtil {
    /** Posts an event report to the server; the first try waits less than the retry. Throws when it is not taken. */
    public static void sendEncodedRequest(Context context, String payload, boolean firstTry) throws IOException {
        AdConfigLoader.exchange(AdConfigLoader.serverUrl + "/report", payload, firstTry ? 5000 : 10000);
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

    /** The banner height (dp) a config asked for, scaled to this screen by updateScale; 0 leaves it to the SDK. */
    public static int bannerHeightDp = 0;

    /** Scales a configured banner height (dp, for a 755 dp long screen) to this screen's longer side. */
    public static void updateScale(android.app.Activity activity, int sizeDp) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float longerDp = Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        bannerHeightDp = sizeDp > 0 ? (int) (sizeDp * longerDp / 755.0f) : 0;
    }

    public static int getClampedScale() {
        return Math.max(0, bannerHeightDp);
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
    public static String parseJsonField(String json) {
        try {
            return new org.json.JSONObject(json).optString("package_name");
        } catch (Throwable e) {
            return "";
        }
    }

    /** The ad's request id, from the ad's data; "" without one. */
    public static String extractJsonString(String json) {
        try {
            return new org.json.JSONObject(json).optString("request_id");
        } catch (Throwable e) {
            return "";
        }
    }

    /** Whether the text is an app package name (two or more dot-separated names). */
    public static boolean isValidSuffix(String name) {
        return !android.text.TextUtils.isEmpty(name) && name.matches("[A-Za-z_]\\w*(\\.[A-Za-z_]\\w*)+");
    }
}
