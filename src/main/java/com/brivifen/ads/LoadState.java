package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

/** One Xiaomi full-screen interstitial request of the pool (the twin of AdLoadState2). */
public final class LoadState {
    public FullScreenAdBase adLoader;
    public final AdErrorHandler host;
    /** Set by the timeout: deliver whatever has arrived. */
    public boolean loaded;
    public MMAdError lastError;
    public int retryCount;
    public int loadedCount;
    /** Delivered or superseded: deliver at most once. */
    public boolean cancelled;
    public final ArrayList pendingAds;
    /** Some ad came with a weight: the cache is kept sorted. */
    public boolean timedOut;
    /** Video interstitials (slot type 5) rather than plain ones (2). */
    public boolean finished;
    public final AdLoadFailureTask timeoutTask;

    public LoadState(AdErrorHandler host) {
        this.host = host;
        this.pendingAds = new ArrayList();
        this.timeoutTask = new AdLoadFailureTask(this);
    }

    public final void scheduleLoad() {
        this.host.mainHandler.post(new LoadCompleteTask(this));
    }
}
