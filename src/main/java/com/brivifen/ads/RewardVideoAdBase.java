/*
 * Abstract base that joins BaseAdListener with the reward-video listener interface.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public abstract class RewardVideoAdBase extends BaseAdListener implements MMAdRewardVideo.RewardVideoAdListener {

}
