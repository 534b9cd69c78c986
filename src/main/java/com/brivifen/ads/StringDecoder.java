package com.brivifen.ads;

import android.content.Context;
import android.os.Handler;

import com.android.gs.mi.AdCallback;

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
}
