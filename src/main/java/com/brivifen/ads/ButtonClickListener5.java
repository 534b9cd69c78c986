/*
 * Handles a click on a native ad's button by destroying the host's banner and then sending code 2
 * to the load listener's callback through the host's main handler.
 */
package com.brivifen.ads;

import android.view.View;

public final class ButtonClickListener5 implements View.OnClickListener {
    public final NativeAdLoadListener2 host;

    public ButtonClickListener5(NativeAdLoadListener2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.adHost.destroyBanner();
        StringDecoder.notifyCallback(this.host.callback, 2, this.host.adHost.mainHandler);
    }
}
