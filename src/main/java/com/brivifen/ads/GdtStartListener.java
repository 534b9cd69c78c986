/*
 * Start listener for the GDT SDK: on success it stores the app id and sets the ready flag in
 * StringDecoder, and a failed start changes nothing.
 */
package com.brivifen.ads;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {
    public final String appId;

    public GdtStartListener(String appId) {
        this.appId = appId;
    }

    @Override
    public final void onStartFailed(Exception e) {
    }

    @Override
    public final void onStartSuccess() {
        StringDecoder.gdtAppId = this.appId;
        AdHost instance = AdHost.getInstance();
        // Throws if AdHost has no instance, which leaves gdtReady unset.
        instance.getClass();
        StringDecoder.gdtReady = true;
    }
}
