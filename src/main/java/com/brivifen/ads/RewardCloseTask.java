package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardCloseTask implements Runnable {
   public final AdListenerHolder host;
   public final MMRewardVideoAd ad;

   public RewardCloseTask(AdListenerHolder host, MMRewardVideoAd ad) {
      this.host = host;
      this.ad = ad;
   }

   @Override
   public final void run() {
      MMRewardVideoAd.RewardVideoAdInteractionListener listener = this.host.listener;
      if (listener != null) {
         listener.onAdClosed(this.ad);
      }

   }
}
