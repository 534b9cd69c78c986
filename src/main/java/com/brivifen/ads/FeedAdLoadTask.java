/*
 * Completes one feed ad request held in an AdLoadState3, either by delivering a cached feed ad
 * from the host's feedAdLists or by reporting an error. The work runs at most once under a
 * class-wide lock: the finished flag blocks repeats, and the host's queued listener is cancelled.
 * When block checks are enabled and the app is in the foreground, tags are tried in
 * FeedAdWeightComparator order. The first ad that shouldBlockRequest does not block selects its
 * tag; otherwise the first pending item with cached ads is used. One ad goes to adResult and the
 * rest return to the cache.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FeedAdLoadTask implements Runnable {
    public final AdLoadState3 feedLoader;

    public FeedAdLoadTask(AdLoadState3 feedLoader) {
        this.feedLoader = feedLoader;
    }

    @Override
    public final void run() {
        AdLoadState3 called = this.feedLoader;
        // The lock is the AdLoadState3 class rather than the instance, so this run is serialized
        // with all other code that synchronizes on that class, across every loader. Together with
        // finished, this lets each loader deliver at most once.
        synchronized(AdLoadState3.class) {
            if (!called.finished) {
                called.finished = true;
                // Removes the queued listener from the host's main handler so it does not run
                // after this result has been produced.
                called.host.mainHandler.removeCallbacks(called.listener);
                // With no adResult there is nobody to notify. Finished stays set and the cached
                // ads are left untouched.
                if (called.adResult != null) {
                    if (called.host.feedAdLists.size() > 0) {
                        String currentAdTag = "";
                        String tag = AdController.TAG;
                        // Per-ad filtering only happens when the controller enables block checks
                        // for this ad type and the app is in the foreground. Otherwise
                        // currentAdTag stays empty and the pending-order fallback below decides.
                        if (AdState.manager.isBlockCheckEnabled(called.adType)) {
                            if (AdLifecycleTracker.getInstance().isInForeground) {
                                // Sorting a copy of the entries leaves the cached map's own order
                                // unchanged, while FeedAdWeightComparator decides which tag is
                                // tried first.
                                ArrayList adMapList = new ArrayList(called.host.feedAdLists.entrySet());
                                Collections.sort(adMapList, new FeedAdWeightComparator());

                                adLoop:
                                for(int t = 0, adCount = adMapList.size(); t < adCount; ++t) {
                                    Map.Entry tmpAdEntry = (Map.Entry)adMapList.get(t);
                                    if (tmpAdEntry != null) {
                                        String tmpAdTag = (String)tmpAdEntry.getKey();
                                        // when specific loads are pending, only their tags are considered
                                        if (called.pendingLoads.size() > 0) {
                                            boolean requested = false;
                                            for(int s = 0, pendingCount = called.pendingLoads.size(); s < pendingCount; ++s) {
                                                AdItem pending = (AdItem)called.pendingLoads.get(s);
                                                if (pending != null && Objects.equals(tmpAdTag, pending.key)) {
                                                    requested = true;
                                                    break;
                                                }
                                            }
                                            // A tag that matches no pending item's key is skipped.
                                            // When there are no pending items, every cached tag is
                                            // eligible.
                                            if (!requested) {
                                                continue adLoop;
                                            }
                                        }

                                        if (called.host.feedAdLists.containsKey(tmpAdTag)) {
                                            List tmpAds = (List)called.host.feedAdLists.get(tmpAdTag);
                                            AdController controller = AdState.manager;
                                            // The controller's context is filled lazily from
                                            // StringDecoder.getContext the first time it is null,
                                            // and is then kept for later calls.
                                            if (controller.context == null) {
                                                controller.context = StringDecoder.getContext();
                                            }

                                            Context context = controller.context;
                                            if (tmpAds != null && tmpAds.size() > 0) {
                                                for (MMFeedAd ad : (List<MMFeedAd>) tmpAds) {
                                                    // An ad whose extra object comes back null is never
                                                    // checked, so it can never select its tag.
                                                    Object extra = AdReflectionHelper.getFeedAdExtra(ad);
                                                    if (extra != null) {
                                                        String title = AdReflectionHelper.describeObject(extra);
                                                        String packageName = AdReflectionHelper.stringifySafe(extra);
                                                        int ecpm = AdReflectionHelper.getIntValue(extra);
                                                        boolean isInstalled = DeviceUtils.isPackageInstalled(context, packageName);
                                                        // shouldBlockRequest receives the tag, the extra's
                                                        // text fields, the parsed weight, the ecpm and
                                                        // whether the package is installed. The first ad it
                                                        // does not block picks the tag. This break only
                                                        // leaves the ad loop; the check at the end of the
                                                        // iteration then ends the tag loop.
                                                        if (!AdState.manager.shouldBlockRequest(context, called.adType, tmpAdTag, title, packageName, StringDecoder.parseWeight(ad.getWeight()), ecpm, isInstalled)) {
                                                            currentAdTag = tmpAdTag;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (!TextUtils.isEmpty(currentAdTag)) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        List tmpAds;
                        // The selected tag's whole list is removed from the cache, and leftovers
                        // are put back below. A list that ends up empty therefore stays out of the
                        // map.
                        if (!TextUtils.isEmpty(currentAdTag) && called.host.feedAdLists.containsKey(currentAdTag)) {
                            tmpAds = (List)called.host.feedAdLists.remove(currentAdTag);
                        } else {
                            tmpAds = null;

                            // Fallback in pending order: lists that are removed but turn out null
                            // or empty are dropped from the cache and the search continues, and
                            // the first non-empty list is used. With no pending items, nothing is
                            // found.
                            for(int i = 0, listSize = called.pendingLoads.size(); i < listSize; ++i) {
                                AdItem item = (AdItem)called.pendingLoads.get(i);
                                if (called.host.feedAdLists.containsKey(item.key)) {
                                    tmpAds = (List)called.host.feedAdLists.remove(item.key);
                                    if (tmpAds != null && tmpAds.size() > 0) {
                                        currentAdTag = item.key;
                                        break;
                                    }
                                }
                            }
                        }

                        if (tmpAds != null && tmpAds.size() > 0) {
                            if (called.adResult != null) {
                                ArrayList<MMFeedAd> loadedAds = new ArrayList<>();
                                // Only the first ad of the list is delivered, and positionId is
                                // set to its tag before onFeedAdLoaded is called.
                                loadedAds.add((MMFeedAd) tmpAds.remove(0));
                                called.adResult.positionId = currentAdTag;
                                called.adResult.onFeedAdLoaded(loadedAds);
                            }

                            // Remaining ads go back under the same tag. For example, with three
                            // cached ads, one is delivered and two are put back.
                            if (tmpAds.size() > 0) {
                                called.host.feedAdLists.put(currentAdTag, tmpAds);
                            }
                            return;
                        }
                    }

                    // Reached when the cache is empty, no tag was selected, or the list found was
                    // empty. The stored lastError is passed on, or MMAdError(-100) when none was
                    // recorded.
                    if (called.adResult != null) {
                        MMAdError lastError = called.lastError;
                        called.adResult.onFeedAdLoadError(lastError == null ? new MMAdError(-100) : lastError);
                    }
                }
            }
        }
    }
}
