package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

public final class AdLoadState2 {
    public RewardVideoAdBase adLoader;
    public final AdErrorHandler host;
    public boolean loaded;
    public MMAdError lastError;
    public int retryCount;
    public int loadedCount;
    public boolean cancelled;
    public final ArrayList<AdItem> pendingAds;
    public boolean timedOut;
    public boolean finished;
    public final ErrorReporter timeoutTask;

    public AdLoadState2(AdErrorHandler host2) {
        this.host = host2;
        this.loaded = false;
        this.retryCount = 0;
        this.loadedCount = 0;
        this.cancelled = false;
        this.pendingAds = new ArrayList();
        this.timedOut = false;
        this.finished = false;
        this.timeoutTask = new ErrorReporter(this);
    }

    public final void scheduleLoad() {
        this.host.mainHandler.post(new RewardVideoLoadTask(this));
    }
}
