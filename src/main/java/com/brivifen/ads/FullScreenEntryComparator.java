/*
 * Orders map entries of full-screen interstitial ad lists by the weight of each list's first ad,
 * heaviest first. A null entry, a null or empty list, or a null first ad makes the pair compare as
 * equal.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class FullScreenEntryComparator implements Comparator<Map.Entry<String, List<MMFullScreenInterstitialAd>>> {
    @Override
    public int compare(Map.Entry<String, List<MMFullScreenInterstitialAd>> entry1, Map.Entry<String, List<MMFullScreenInterstitialAd>> entry2) {
        if (entry1 != null && entry2 != null) {
            List<MMFullScreenInterstitialAd> list1 = entry1.getValue();
            List<MMFullScreenInterstitialAd> list2 = entry2.getValue();
            if (list1 != null && list1.size() > 0 && list2 != null && list2.size() > 0) {
                MMFullScreenInterstitialAd ad1 = list1.get(0);
                MMFullScreenInterstitialAd ad2 = list2.get(0);
                if (ad1 != null && ad2 != null) {
                    long weight1 = StringDecoder.parseWeight(ad1.getWeight());
                    long weight2 = StringDecoder.parseWeight(ad2.getWeight());
                    // Arguments are swapped for descending order: first-ad weights 5 and 9 give a
                    // positive result, so the entry weighing 9 sorts first.
                    return Long.compare(weight2, weight1);
                }
                return 0;
            }
        }
        return 0;
    }
}
