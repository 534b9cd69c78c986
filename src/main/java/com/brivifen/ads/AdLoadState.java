/*
 * Tracks one Xiaomi template ad request against the holder lists that AdErrorHandler keeps per
 * key, and delivers to the result at most once. postCallback queues deliver on the owner's main
 * handler. deliver, locked on the class so it cannot overlap with other requests, marks the
 * request done and cancels its AdErrorTask timeout. It then hands result the first holder of the
 * first requested key in sorted key order, or an error.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** One Xiaomi template request of the pool: counts the answers and hands the best loaded holder to the result once. */
public final class AdLoadState {
    public final AdErrorHandler owner;
    public AdLoaderBase result;
    public final AdErrorTask listener;
    public final ArrayList pendingItems = new ArrayList();
    public int expectedCount;
    public int completedCount;
    /** Set by the timeout. */
    public boolean loaded;
    /** Delivered or superseded. */
    public boolean failed;
    /** Some holder came with a weight: the cache is kept sorted. */
    public boolean shown;
    public MMAdError lastError;

    public AdLoadState(AdErrorHandler owner) {
        this.owner = owner;
        this.listener = new AdErrorTask(this);
    }

    /**
     * Posts deliver instead of calling it, so the result always hears back on the main thread.
     */
    public final void postCallback() {
        this.owner.mainHandler.post(this::deliver);
    }

    public final void deliver() {
        synchronized (AdLoadState.class) {
            if (this.failed) {
                return;
            }
            this.failed = true;
            this.owner.mainHandler.removeCallbacks(this.listener);
            // Even with no result set, the request is still marked done and its timeout removed,
            // so a later call does nothing.
            if (this.result == null) {
                return;
            }
            // Sorts a copy of the entries. EntryKeyComparator decides which key is tried first,
            // and removing emptied keys from templateLists inside the loop doesn't disturb the
            // iteration.
            List<Map.Entry> entries = new ArrayList<>(this.owner.templateLists.entrySet());
            Collections.sort(entries, new EntryKeyComparator());
            for (Map.Entry entry : entries) {
                String key = (String) entry.getKey();
                // An empty pendingItems means no keys were named, so every key in the pool counts
                // as requested.
                boolean requested = this.pendingItems.isEmpty();
                for (Object item : this.pendingItems) {
                    if (item != null && Objects.equals(key, ((AdItem) item).key)) {
                        requested = true;
                        break;
                    }
                }
                List holders = (List) entry.getValue();
                if (!requested || holders == null) {
                    continue;
                }
                if (holders.size() > 0) {
                    TemplateAdHolder holder = (TemplateAdHolder) holders.remove(0);
                    // A list that this take leaves empty is dropped from the pool, so later
                    // requests never meet an empty entry.
                    if (holders.size() <= 0) {
                        this.owner.templateLists.remove(key);
                    }
                    this.result.baseAdId = key;
                    this.result.onAdLoaded(holder);
                    return;
                }
                // A requested key whose list is already empty is removed, and the loop moves on to
                // the next key.
                this.owner.templateLists.remove(key);
            }
            // No requested key had a holder. Reports the last recorded load error, or a new
            // MMAdError with code -100 when none was recorded.
            this.result.onTemplateAdLoadError(this.lastError == null ? new MMAdError(-100) : this.lastError);
        }
    }
}
