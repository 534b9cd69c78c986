/* Stand-in for the Xiaomi mediation SDK's splash MMAdSplash: loadAndShow answers an error or puts a placeholder into the splash container. */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public class MMAdSplash {
    public final String unitId;

    public MMAdSplash(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void loadAndShow(MMAdConfig config, SplashAdInteractionListener listener) {
        StandIn.answer(unitId, () -> StandIn.show(config.container, listener::onAdShow, listener::onAdClicked, listener::onAdDismissed), listener::onError);
    }

    public interface SplashAdInteractionListener extends AdLoadAndShowInteractionListener {
        void onAdSkip();
    }
}
