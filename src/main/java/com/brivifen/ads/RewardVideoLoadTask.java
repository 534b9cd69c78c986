package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RewardVideoLoadTask implements Runnable {
    public final AdLoadState2 loader;

    public RewardVideoLoadTask(AdLoadState2 loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AdLoadState2 state = this.loader;
        synchronized (AdLoadState2.class) {
            if (!state.cancelled) {
                state.cancelled = true;
                state.host.mainHandler.removeCallbacks(state.timeoutTask);
                if (state.adLoader != null) {
                    Map.Entry<String, List<MMRewardVideoAd>> entry = null;
                    if (state.host.rewardVideoLists.size() > 0) {
                        List<Map.Entry<String, List<MMRewardVideoAd>>> list = new ArrayList<>(state.host.rewardVideoLists.entrySet());
                        Collections.sort(list, new RewardVideoWeightComparator());

                        for (Map.Entry<String, List<MMRewardVideoAd>> aList : list) {
                            if (aList != null) {
                                String key = aList.getKey();
                                if (state.pendingAds.size() > 0) {
                                    // Only keys that have a pending item of the expected slot type are used
                                    boolean matched = false;
                                    for (AdItem item : state.pendingAds) {
                                        if (item != null && Objects.equals(key, item.key)) {
                                            if (state.finished) {
                                                if (item.slotType == 4) {
                                                    matched = true;
                                                    break;
                                                }
                                            } else if (item.slotType == 6) {
                                                matched = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (!matched) {
                                        continue;
                                    }
                                }

                                if (state.host.rewardVideoLists.containsKey(key)) {
                                    List<MMRewardVideoAd> value = state.host.rewardVideoLists.get(key);
                                    if (value != null && value.size() > 0) {
                                        if (state.adLoader != null) {
                                            state.adLoader.positionId = key;
                                            state.adLoader.onRewardVideoAdLoaded(value.remove(0));
                                        }

                                        if (value.size() <= 0) {
                                            state.host.rewardVideoLists.remove(key);
                                        }

                                        entry = aList;
                                        break;
                                    }

                                    state.host.rewardVideoLists.remove(key);
                                }
                            }
                        }
                    }

                    if (entry == null && state.adLoader != null) {
                        MMAdError error = state.lastError;
                        state.adLoader.onRewardVideoAdLoadError(error == null ? new MMAdError(-100) : error);
                    }
                }
            }
        }
    }
}
