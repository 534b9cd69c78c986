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

    /** The pulse of a call-to-action button: grows by a tenth and back, over and over. */
    public static android.animation.ObjectAnimator createAnimator(android.view.View view) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.1F, 1.0F),
                android.animation.PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.1F, 1.0F));
        animator.setDuration(1000L);
        animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        return animator;
    }
}
