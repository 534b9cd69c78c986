/*
 * Orders full-screen interstitial ads by parsed weight, highest first.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Comparator;

public final class WeightComparator implements Comparator<MMFullScreenInterstitialAd> {
    @Override
    public int compare(MMFullScreenInterstitialAd ad1, MMFullScreenInterstitialAd ad2) {
        if (ad1 != null && ad2 != null) {
            // The arguments are swapped to get descending order; a null on either side compares as
            // equal.
            return Long.compare(StringDecoder.parseWeight(ad2.getWeight()), StringDecoder.parseWeight(ad1.getWeight()));
        }
        return 0;
    }
}
