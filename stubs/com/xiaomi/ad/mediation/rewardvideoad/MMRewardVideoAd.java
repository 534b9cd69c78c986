/* Stand-in for the Xiaomi mediation SDK's MMRewardVideoAd: shown as a full-screen placeholder; its close control reports the video complete, the reward and the close. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMRewardVideoAd extends StandIn.Ad {
    public RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(MMAdConfig config) {
        super(config);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        view = StandIn.show((ViewGroup) activity.getWindow().getDecorView(),
                () -> listener.onAdShown(this),
                () -> listener.onAdClicked(this),
                () -> {
                    listener.onAdVideoComplete(this);
                    // Every close grants a verified reward and never reports a skip, whereas the
                    // SDK rewards only a watched video.
                    listener.onAdReward(this, new MMAdReward());
                    listener.onAdClosed(this);
                });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
