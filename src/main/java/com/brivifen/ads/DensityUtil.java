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
    public static String getFallbackString(JSONObject json) {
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

    public static int getScreenHeightDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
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
