/* Stand-in for the Xiaomi mediation SDK's feed (native) ad loader MMAdFeed: answers config.adCount ads. */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    public final String unitId;

    public MMAdFeed(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        StandIn.answer(unitId, () -> {
            List<MMFeedAd> ads = new ArrayList<>();
            // Gives exactly max(1, adCount) ads, so an adCount of 0 still yields one, where a
            // network load may return fewer.
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMFeedAd(config.forUnit(unitId)));
            }
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
