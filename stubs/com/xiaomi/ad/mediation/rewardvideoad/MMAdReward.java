/* Stand-in for the Xiaomi mediation SDK's MMAdReward: the reward a watched video grants. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public boolean mIsRewardVerified = true;
}
