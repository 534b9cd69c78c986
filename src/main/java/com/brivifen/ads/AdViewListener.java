package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

/** A shown Tencent splash: its manager, activity and the game's callback. */
public final class AdViewListener {
    public final AdHost adHelper;
    public final Activity activity;
    public final AdCallback callback;

    public AdViewListener(AdHost adHelper, Activity activity, AdCallback callback) {
        this.adHelper = adHelper;
        this.activity = activity;
        this.callback = callback;
    }
}
