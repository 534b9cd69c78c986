/* Stand-in for the Xiaomi mediation SDK's template ad loader MMAdTemplate: answers config.adCount ads drawn into the config's container. */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate {
    public final String unitId;

    public MMAdTemplate(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        StandIn.answer(unitId, () -> {
            List<MMTemplateAd> ads = new ArrayList<>();
            // Always max(1, adCount) ads, so an adCount of 0 still gives one, where a network load
            // may return fewer.
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMTemplateAd(config.forUnit(unitId)));
            }
            listener.onTemplateAdLoaded(ads);
        }, listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
