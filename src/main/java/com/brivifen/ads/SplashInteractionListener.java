/*
 * Relays a CSJ splash ad's show, click and close events to the AdCallback of its SplashAdListener3
 * parent through the parent's manager. Show reports event 1 and notifies 1; close removes the
 * splash view and the manager's bannerView from their parents and notifies 2.
 */
package com.brivifen.ads;

import android.view.View;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {
    public final String adKey;
    public final SplashAdListener3 parent;

    public SplashInteractionListener(SplashAdListener3 parent, String adKey) {
        this.parent = parent;
        this.adKey = adKey;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd splashAd) {
        // A click also closes the splash: it removes the views and notifies 2 just as
        // onSplashAdClose does.
        AdManager4.removeFromParent(splashAd.getSplashView());
        SplashAdListener3 closing = this.parent;
        AdCallback callback = closing.callback;
        closing.manager.notifyCallback(callback, 2);
        View view = this.parent.manager.bannerView;
        if (view != null) {
            AdManager4.removeFromParent(view);
        }
        SplashAdListener3 reporting = this.parent;
        // The parent's rendered flag limits the code 4 report and notification to the first click
        // handled for this parent.
        if (!reporting.rendered) {
            reporting.rendered = true;
            reporting.manager.reportAdEvent(reporting.activity, reporting.codeId, this.adKey, StringDecoder.decode(new byte[0], new byte[0]), 4, "");
            SplashAdListener3 notifying = this.parent;
            notifying.manager.notifyCallback(notifying.callback, 4);
        }
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
        AdManager4.removeFromParent(splashAd.getSplashView());
        SplashAdListener3 closing = this.parent;
        AdCallback callback = closing.callback;
        closing.manager.notifyCallback(callback, 2);
        View view = this.parent.manager.bannerView;
        if (view != null) {
            AdManager4.removeFromParent(view);
        }
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd splashAd) {
        SplashAdListener3 reporting = this.parent;
        reporting.manager.reportAdEvent(reporting.activity, reporting.codeId, this.adKey, StringDecoder.decode(new byte[0], new byte[0]), 1, "");
        SplashAdListener3 notifying = this.parent;
        AdCallback callback = notifying.callback;
        notifying.manager.notifyCallback(callback, 1);
    }
}
