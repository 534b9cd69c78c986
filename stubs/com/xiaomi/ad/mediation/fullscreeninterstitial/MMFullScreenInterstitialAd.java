/* Stand-in for the Xiaomi mediation SDK's MMFullScreenInterstitialAd: shown as a full-screen placeholder; its close control reports the video complete and the close. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

public class MMFullScreenInterstitialAd extends StandIn.Ad {
    public FullScreenInterstitialAdInteractionListener listener;

    public MMFullScreenInterstitialAd(MMAdConfig config) {
        super(config);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        view = StandIn.show((ViewGroup) activity.getWindow().getDecorView(),
                () -> listener.onAdShown(this),
                () -> listener.onAdClicked(this),
                () -> {
                    // Every close reports the video complete in this stub; onAdVideoSkipped and
                    // onAdRenderFail never fire, unlike a real skippable video.
                    listener.onAdVideoComplete(this);
                    listener.onAdClosed(this);
                });
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
