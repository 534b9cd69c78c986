package com.brivifen.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public abstract class RewardVideoAdBase extends AdListenerBase implements MMAdRewardVideo.RewardVideoAdListener {

}
