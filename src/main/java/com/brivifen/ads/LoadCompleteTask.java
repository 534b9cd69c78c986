/*
 * Finishes a full-screen interstitial load. The first run for a LoadState, under a lock on the
 * LoadState class, marks it cancelled, drops its pending timeout task and hands the caller one
 * cached ad from the host's interstitialLists. Keys are tried in FullScreenEntryComparator order
 * and filtered by the state's pendingAds, and the first non-empty list gives up its head ad to
 * adLoader. If no ad is handed over, adLoader gets the recorded lastError, or an MMAdError with
 * code -100 when none was recorded.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class LoadCompleteTask implements Runnable {
    public final LoadState state;

    public LoadCompleteTask(LoadState obj) {
        this.state = obj;
    }

    @Override
    public final void run() {
        LoadState loadState;
        loadState = this.state;
        // The class-wide lock and the cancelled flag make any later run on the same state do
        // nothing.
        synchronized (LoadState.class) {
            if (!loadState.cancelled) {
                loadState.cancelled = true;
                // Removes the pending timeoutTask from the main handler because the load is being
                // finished here.
                loadState.host.mainHandler.removeCallbacks(loadState.timeoutTask);
                if (loadState.adLoader != null) {
                    delivered : {
                        if (loadState.host.interstitialLists.size() > 0) {
                            // The entries are copied into a list before sorting, so removing keys
                            // from interstitialLists inside the loop does not disturb the
                            // iteration.
                            ArrayList entries = new ArrayList<>(loadState.host.interstitialLists.entrySet());
                            Collections.sort(entries, new FullScreenEntryComparator());
                            Iterator it = entries.iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                if (entry != null) {
                                    String key = (String) entry.getKey();
                                    // With no pendingAds every key is eligible; otherwise a
                                    // finished state accepts only slot type 5 and an unfinished
                                    // one only slot type 2.
                                    if (loadState.pendingAds.size() > 0) {
                                        // only keys backed by a configured item of the expected slot type are used
                                        boolean matched = false;
                                        Iterator it2 = loadState.pendingAds.iterator();
                                        while (it2.hasNext()) {
                                            AdItem adItemByKey = (AdItem) it2.next();
                                            if (adItemByKey != null && Objects.equals(key, adItemByKey.key)) {
                                                if (loadState.finished) {
                                                    if (adItemByKey.slotType == 5) {
                                                        matched = true;
                                                        break;
                                                    }
                                                } else if (adItemByKey.slotType == 2) {
                                                    matched = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!matched) {
                                            continue;
                                        }
                                    }
                                    if (loadState.host.interstitialLists.containsKey(key)) {
                                        List list = (List) loadState.host.interstitialLists.get(key);
                                        if (list != null && list.size() > 0) {
                                            FullScreenAdBase adListener = loadState.adLoader;
                                            if (adListener != null) {
                                                // positionId records which key the delivered ad came
                                                // from.
                                                adListener.positionId = key;
                                                // remove(0) takes the ad out of the cache so it is
                                                // handed over only once. Example: a list of two ads
                                                // leaves one behind under the same key, while a list
                                                // of one ad becomes empty and its key is removed
                                                // below.
                                                adListener.onFullScreenInterstitialAdLoaded((MMFullScreenInterstitialAd) list.remove(0));
                                            }
                                            if (list.size() <= 0) {
                                                loadState.host.interstitialLists.remove(key);
                                            }
                                            break delivered;
                                        } else {
                                            // A null or empty list is dropped from the map and the
                                            // next key is tried.
                                            loadState.host.interstitialLists.remove(key);
                                        }
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }
                        // Reached when no list was found or every candidate key was skipped.
                        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener loadListener = loadState.adLoader;
                        if (loadListener != null) {
                            MMAdError error = loadState.lastError;
                            if (error == null) {
                                error = new MMAdError(-100);
                            }
                            loadListener.onFullScreenInterstitialAdLoadError(error);
                        }
                    }
                }
            }
        }
    }
}
