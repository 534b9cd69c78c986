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
}
