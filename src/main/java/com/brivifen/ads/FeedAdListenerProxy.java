/*
 * Turns each feed-ad interaction callback into a task posted to the shared controller's main
 * handler, so the work runs on that handler's thread rather than on the thread that called the
 * callback. Each task gets this proxy and the ad, and for an error the error too.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdListenerProxy implements MMFeedAd.FeedAdInteractionListener {
    /**
     * Wrapped listener given at construction. It is not checked for null here, and tasks can reach
     * it through this proxy.
     */
    public final MMFeedAd.FeedAdInteractionListener listener;

    public FeedAdListenerProxy(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        String s = AdController.TAG;
        // AdState.manager must be set before any callback arrives, or reading mainHandler from it
        // throws NullPointerException.
        AdController manager = AdState.manager;
        FeedAdClickTask click = new FeedAdClickTask(this, ad);
        manager.mainHandler.post(click);
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        String s = AdController.TAG;
        AdController manager = AdState.manager;
        FeedAdCloseTask close = new FeedAdCloseTask(this, ad);
        manager.mainHandler.post(close);
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError e) {
        String s = AdController.TAG;
        AdController manager = AdState.manager;
        FeedAdErrorNotifier error = new FeedAdErrorNotifier(this, ad, e);
        manager.mainHandler.post(error);
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        String s = AdController.TAG;
        AdController manager = AdState.manager;
        AdShownNotifier shown = new AdShownNotifier(this, ad);
        manager.mainHandler.post(shown);
    }
}
