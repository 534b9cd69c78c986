/*
 * Stand-in for Pangle's ad manager (com.bytedance.sdk.openadsdk.TTAdManager): makes the loaders and names its version.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
