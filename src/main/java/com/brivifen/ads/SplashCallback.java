/*
 * Finishes the portrait splash activity when the result type is 2 or 3. Any other type leaves the
 * activity running.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;
import com.mi.mobilead.activity.PortraitSplashActivity;

public final class SplashCallback extends AdCallback {

    public final PortraitSplashActivity splashActivity;

    public SplashCallback(PortraitSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void result(int type) {
        if (3 == type || 2 == type) {
            PortraitSplashActivity activity = splashActivity;
            activity.finishSplash();
        }
    }

}
