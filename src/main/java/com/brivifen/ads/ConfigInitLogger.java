package com.brivifen.ads;

import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/** Listens to the Xiaomi SDK's start and only logs how it went. */
public final class ConfigInitLogger implements IMediationConfigInitListener {
    @Override
    public final void onSuccess() {
        Log.d(AdController.TAG, "mimo sdk started");
    }

    @Override
    public final void onFailed(int errorCode) {
        Log.d(AdController.TAG, "mimo sdk start failed: " + errorCode);
    }
}
