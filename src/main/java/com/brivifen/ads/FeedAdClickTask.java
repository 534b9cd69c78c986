/*
 * Forwards a feed ad's click to the listener that the proxy holds when the task runs, and does
 * nothing if none is set.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdClickTask implements Runnable {
    public final FeedAdListenerProxy listenerHolder;
    public final MMFeedAd ad;

    public FeedAdClickTask(FeedAdListenerProxy proxy, MMFeedAd ad) {
        this.listenerHolder = proxy;
        this.ad = ad;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, so a listener set or
        // cleared in between is respected.
        MMFeedAd.FeedAdInteractionListener listener = listenerHolder.listener;
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }
}
