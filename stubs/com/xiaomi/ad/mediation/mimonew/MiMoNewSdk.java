/*
 * Stand-in for the Xiaomi mediation SDK's start, com.xiaomi.ad.mediation.mimonew.MiMoNewSdk: keeps the app id it was
 * started with and the personalised-ads switch; answers the init listener on the main thread (a failure for an empty app id).
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** The app id of the last start (null before any). */
    public static String appId;
    public static boolean personalizedAdEnabled = true;

    public static void setPersonalizedAdEnabled(boolean enabled) {
        personalizedAdEnabled = enabled;
    }

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        MiMoNewSdk.appId = appId;
        StandIn.main.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailed(MMAdError.ERROR_EMPTY_ID);
            } else {
                listener.onSuccess();
            }
        });
    }
}
