/*
 * Orders reward video ads by parsed weight, heaviest first, since Long.compare gets its arguments
 * swapped; a null ad on either side compares as equal.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;

public final class RewardVideoWeightComparator2 implements Comparator<MMRewardVideoAd> {
    @Override
    public int compare(MMRewardVideoAd ad1, MMRewardVideoAd ad2) {
        if (ad1 != null && ad2 != null) {
            long weight1 = StringDecoder.parseWeight(ad1.getWeight());
            long weight2 = StringDecoder.parseWeight(ad2.getWeight());
            return Long.compare(weight2, weight1);
        }
        return 0;
    }
}
