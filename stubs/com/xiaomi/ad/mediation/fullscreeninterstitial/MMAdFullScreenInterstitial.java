/* Stand-in for the Xiaomi mediation SDK's full-screen interstitial loader MMAdFullScreenInterstitial. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdFullScreenInterstitial {
    public final String unitId;

    public MMAdFullScreenInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    /**
     * Does nothing in this stub, whereas the SDK sets the loader up here before any load.
     */
    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StandIn.answer(unitId, () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config.forUnit(unitId))), listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
