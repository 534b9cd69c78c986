/*
 * When run, passes an ad-shown event to the onAdShow of the BannerAdListener3's owner, and does
 * nothing when that owner is null.
 */
package com.brivifen.ads;

public final class AdShowRunnable implements Runnable {
    public final BannerAdListener3 owner;

    public AdShowRunnable(BannerAdListener3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner != null) {
            this.owner.owner.onAdShow();
        }
    }
}
