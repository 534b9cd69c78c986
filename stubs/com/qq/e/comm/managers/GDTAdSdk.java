/*
 * Stand-in for the Tencent ads SDK (GDT) entry, com.qq.e.comm.managers.GDTAdSdk: keeps the app id it is given and,
 * on start, answers the listener on the main thread: success for a non-empty app id, failure for an empty one.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(final OnStartListener listener) {
        final String id = appId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onStartFailed(new IllegalStateException("no app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }
}
