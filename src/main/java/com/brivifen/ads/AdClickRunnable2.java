/*
 * Forwards an ad click to owner.owner's onAdClicked, and does nothing when that listener is null.
 */
package com.brivifen.ads;

public final class AdClickRunnable2 implements Runnable {
    public final BannerAdListener3 owner;

    public AdClickRunnable2(BannerAdListener3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner != null) {
            this.owner.owner.onAdClicked();
        }
    }
}
