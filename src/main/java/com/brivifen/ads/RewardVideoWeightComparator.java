package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Orders the pool's cached reward videos by the weight of each key's first ad, highest first. */
public final class RewardVideoWeightComparator implements Comparator<Map.Entry<String, List<MMRewardVideoAd>>> {
    @Override
    public int compare(Map.Entry<String, List<MMRewardVideoAd>> entry1, Map.Entry<String, List<MMRewardVideoAd>> entry2) {
        if (entry1 != null && entry2 != null) {
            List<MMRewardVideoAd> list1 = entry1.getValue();
            List<MMRewardVideoAd> list2 = entry2.getValue();
            if (list1 != null && list1.size() > 0 && list2 != null && list2.size() > 0 && list1.get(0) != null && list2.get(0) != null) {
                return Long.compare(StringDecoder.parseWeight(list2.get(0).getWeight()), StringDecoder.parseWeight(list1.get(0).getWeight()));
            }
        }
        return 0;
    }
}
