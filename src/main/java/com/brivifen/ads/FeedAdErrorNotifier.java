/*
 * Forwards a feed ad error to the listener the proxy holds at run time. The listener is read when
 * run, not when constructed, so a listener set or cleared meanwhile is respected. If it is null,
 * the error is dropped.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdErrorNotifier implements Runnable {
    public final FeedAdListenerProxy host;
    public final MMFeedAd feedAd;
    public final MMAdError error;

    public FeedAdErrorNotifier(final FeedAdListenerProxy host, MMFeedAd feedAd, final MMAdError error) {
        this.host = host;
        this.feedAd = feedAd;
        this.error = error;
    }

    @Override
    public final void run() {
        MMFeedAd.FeedAdInteractionListener realListener = this.host.listener;
        if (realListener != null) {
            realListener.onAdError(feedAd, error);
        }
    }
}
