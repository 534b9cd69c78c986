/*
 * When run, passes an ad-dismissed event to the onAdDismissed of the BannerAdListener3's owner,
 * and does nothing when that owner is null.
 */
package com.brivifen.ads;

public final class AdDismissRunnable implements Runnable {
    public final BannerAdListener3 owner;

    public AdDismissRunnable(BannerAdListener3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner != null) {
            this.owner.owner.onAdDismissed();
        }
    }
}
