/* Stand-in for the Xiaomi mediation SDK's banner loader MMAdBanner. */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public final String unitId;

    public MMAdBanner(Context context, String unitId) {
        this.unitId = unitId;
    }

    /**
     * Does nothing in this stub, whereas the SDK sets the loader up here before any load.
     */
    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        StandIn.answer(unitId, () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.forUnit(unitId)))), listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
