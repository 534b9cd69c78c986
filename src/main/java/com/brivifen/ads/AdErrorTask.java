package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

public final class AdErrorTask implements Runnable {
    public final AdLoadState owner;

    public AdErrorTask(AdLoadState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.loaded = true;
        MMAdError error = new MMAdError(-200);
        error.errorMessage = com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.expectedCount + com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.completedCount;
        this.owner.lastError = error;
        ++this.owner.completedCount;
        if (this.owner.completedCount == this.owner.expectedCount || this.owner.expectedCount == 0 || this.owner.loaded) {
            this.owner.postCallback();
        }
    }
}
