/*
 * Orders feed ads by parsed weight, heaviest first, because the Long.compare arguments are
 * swapped; a null ad on either side compares as equal.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Comparator;

public final class FeedAdWeightComparator2 implements Comparator<MMFeedAd> {
    @Override
    public int compare(MMFeedAd ad1, MMFeedAd ad2) {
        if (ad1 != null && ad2 != null) {
            long weight1 = StringDecoder.parseWeight(ad1.getWeight());
            long weight2 = StringDecoder.parseWeight(ad2.getWeight());
            return Long.compare(weight2, weight1);
        }
        return 0;
    }
}
