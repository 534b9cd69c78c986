package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

/** The Mi login task: fetches the login settings (their slot id is a hidden string) and answers the game's LoginCallback. */
public final class RunnableImplementation implements Runnable, StringCallback {
    public final AdController manager;
    public final Activity activity;
    public final LoginCallback listener;

    public RunnableImplementation(AdController manager, Activity activity, LoginCallback listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.manager.loadAd(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    @Override
    public final void onResult(String settings) {
        this.manager.lastLoginTime = 0L;
        if (this.listener == null) {
            return;
        }
        if (TextUtils.isEmpty(settings)) {
            this.listener.callback(false, false, "", "", "", "");
            this.listener.loginMi();
        } else {
            this.listener.callback(true, true, "", "", "", "");
        }
    }
}
