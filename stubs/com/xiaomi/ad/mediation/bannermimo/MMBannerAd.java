/* Stand-in for the Xiaomi mediation SDK's MMBannerAd: show puts a placeholder into the banner container the load was given. */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

public class MMBannerAd extends StandIn.Ad {
    public MMBannerAd(MMAdConfig config) {
        super(config);
    }

    public void show(AdBannerActionListener listener) {
        view = StandIn.show(config.container, listener::onAdShow, listener::onAdClicked, listener::onAdDismissed);
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
