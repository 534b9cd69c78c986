/*
 * Stand-in for Pangle's SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): keeps the config handed to init and
 * answers start through the callback on the main thread (a failure for an empty app id).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final TTAdManager MANAGER = new TTAdManager();
    static TTAdConfig config;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        final boolean ready = config != null && !TextUtils.isEmpty(config.appId);
        MAIN.post(() -> {
            if (ready) {
                callback.success();
            } else {
                callback.fail(4000, "app id is empty");
            }
        });
    }
}
