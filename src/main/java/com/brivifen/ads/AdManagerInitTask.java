/*
 * When run, starts the Pangle SDK. It first calls init with a config that sets only ByteConstans'
 * app id and name. It then calls start with an SdkInitCallback built from a null first argument,
 * the application context and the same app id.
 */
package com.brivifen.ads;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.BallBlast.ByteConstans;

/** Starts the Pangle SDK with the game's Pangle app id (ByteConstans); SdkInitCallback takes the answer. */
public final class AdManagerInitTask implements Runnable {
    public final AdManager4 manager;
    public final Context context;

    public AdManagerInitTask(AdManager4 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        TTAdSdk.init(this.context, new TTAdConfig.Builder().appId(ByteConstans.APP_ID).appName(ByteConstans.APP_NAME).build());
        // The cast relies on getApplicationContext returning the app's Application object.
        TTAdSdk.start(new SdkInitCallback(null, (Application) this.context.getApplicationContext(), ByteConstans.APP_ID));
    }
}
