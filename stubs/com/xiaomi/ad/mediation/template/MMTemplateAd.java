/* Stand-in for the Xiaomi mediation SDK's MMTemplateAd: showAd puts a placeholder into the container the load was given. */
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public class MMTemplateAd extends StandIn.Ad {
    public MMTemplateAd(MMAdConfig config) {
        super(config);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        view = StandIn.show(config.container, listener::onAdShow, listener::onAdClicked, listener::onAdDismissed);
    }

    public interface TemplateAdInteractionListener extends AdLoadAndShowInteractionListener {
    }
}
