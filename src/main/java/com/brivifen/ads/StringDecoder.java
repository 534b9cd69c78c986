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

    /** Hidden names of the mapping entries that AdHost.lookupMapping looks up (splash, slot, preload). */
    public static final String splashMapping = decode(new byte[]{}, new byte[]{});
    public static final String key = decode(new byte[]{}, new byte[]{});
    public static final String mappingKey = decode(new byte[]{}, new byte[]{});

    /** The Tencent ads SDK's app id, and whether the SDK has started (GdtStartListener). */
    public static String gdtAppId = "";
    public static volatile boolean gdtReady = false;
}
