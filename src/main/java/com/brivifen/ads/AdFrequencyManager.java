/*
 * Tracks per-id counts of three event types (1, 4 and 10) and turns them into whole-number
 * percentages that decide whether rule strings match. Each count is kept twice: once in an
 * in-memory ConcurrentHashMap and once in one of three DailyCounterStore instances, which
 * initStores creates lazily from the app context or from StringDecoder.getContext(). The rate and
 * rule methods prefer the store values and fall back to the maps when a store is missing or when
 * the store denominator is zero. The rule methods read counts and rates from GlobalHelpers.helper
 * rather than from this instance, and they cache each parsed rule string in ruleCache.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Frequency manager for ad frequency tracking */
public final class AdFrequencyManager {
    /**
     * Type 1 counts per id, mirrored in primaryStore.
     */
    public final ConcurrentHashMap<String, Integer> impressionCounts = new ConcurrentHashMap<>();
    /**
     * Type 4 counts per id, mirrored in secondaryStore.
     */
    public final ConcurrentHashMap<String, Integer> clickCounts = new ConcurrentHashMap<>();
    /**
     * Type 10 counts per id, mirrored in tertiaryStore.
     */
    public final ConcurrentHashMap<String, Integer> requestCounts = new ConcurrentHashMap<>();
    /**
     * Keyed by the raw rule string; the inner key is the first number of each rule entry.
     */
    public final ConcurrentHashMap<String, Map<Integer, RetryState>> ruleCache = new ConcurrentHashMap<>();

    /**
     * Set to the application context by initStores. While it is null, every read falls back to
     * StringDecoder.getContext().
     */
    public Context appContext;
    public DailyCounterStore primaryStore;
    public DailyCounterStore secondaryStore;
    public DailyCounterStore tertiaryStore;

    /**
     * Returns the type 4 count as a truncated percent of the type 1 count, e.g. 3 over 8 gives 37.
     * The store values win when the store's type 1 count is positive. Otherwise the maps are used,
     * and the result is 0 if either map lacks the id or the type 1 count is 0.
     */
    public final int getClickRate(String filename) {
        if (this.primaryStore == null) {
            Context ctx = this.appContext;
            if (ctx == null) {
                ctx = StringDecoder.getContext();
            }
            // initStores does nothing for a null context, so the stores can stay null and the map
            // fallback is used.
            initStores(ctx);
        }
        DailyCounterStore pStore = this.primaryStore;

        DailyCounterStore sStore = getSecondaryStore();
        if (pStore != null && sStore != null) {
            int impressionCount = pStore.readCount(this.appContext != null ? this.appContext : StringDecoder.getContext(), filename);
            int clickCount = sStore.readCount(this.appContext != null ? this.appContext : StringDecoder.getContext(), filename);
            // A zero denominator skips the store result and falls through to the maps.
            if (impressionCount > 0) {
                return (int)((clickCount * 100.0f) / impressionCount);
            }
        }

        if (impressionCounts == null || clickCounts == null) {
            return 0;
        }
        Integer imp = impressionCounts.get(filename);
        Integer clk = clickCounts.get(filename);
        return (imp != null && clk != null && imp > 0) ? (int)((clk * 100.0f) / imp) : 0;
    }

    /**
     * Works like getClickRate but gives the type 10 count as a percent of the type 4 count, e.g. 2
     * over 5 gives 40. Only a null tertiaryStore triggers initStores here; secondaryStore comes
     * through getSecondaryStore.
     */
    public final int getImpressionRate(String filename) {
        DailyCounterStore sStore = getSecondaryStore();
        if (this.tertiaryStore == null) {
            Context ctx = this.appContext;
            if (ctx == null) {
                ctx = StringDecoder.getContext();
            }
            initStores(ctx);
        }
        DailyCounterStore tStore = this.tertiaryStore;

        if (sStore != null && tStore != null) {
            int sCount = sStore.readCount(this.appContext != null ? this.appContext : StringDecoder.getContext(), filename);
            int tCount = tStore.readCount(this.appContext != null ? this.appContext : StringDecoder.getContext(), filename);
            if (sCount > 0) {
                return (int)((tCount * 100.0f) / sCount);
            }
        }

        if (clickCounts == null || requestCounts == null) {
            return 0;
        }
        Integer clicks = clickCounts.get(filename);
        Integer req = requestCounts.get(filename);
        return (clicks != null && req != null && clicks > 0) ? (int)((req * 100.0f) / clicks) : 0;
    }

    /**
     * Splits rule into entries on one decoded delimiter, then splits each entry on another into
     * type, required rate (index) and minimum count (attempts). An entry with fewer than two parts
     * is skipped, and a missing third part leaves attempts unassigned by this code. The method
     * returns true when the entry for type exists, the type 10 count for id reaches attempts, and
     * getImpressionRate reaches index. For example, index 40 and attempts 3 match an id with 3
     * type 10 events and a rate of 50. A non-numeric part throws, and the catch then returns
     * false.
     */
    public final boolean isStrictRuleMatched(String rule, String id, int type) {
        try {
            Map<Integer, RetryState> cache = ruleCache.get(rule);
            // A rule that parsed to no entries is cached as an empty map, so this size check makes
            // it parse again on every call.
            if (cache == null || cache.size() <= 0) {
                if (!TextUtils.isEmpty(rule)) {
                    cache = new ConcurrentHashMap<>();
                    String[] rules = rule.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (rules != null && rules.length > 0) {
                        for (String r : rules) {
                            String[] parts = r.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (parts != null && parts.length >= 2) {
                                RetryState state = new RetryState();
                                // limit is the cache key, so a later entry with the same first
                                // number replaces an earlier one.
                                state.limit = Integer.valueOf(parts[0]);
                                if (parts.length >= 2) state.index = Integer.valueOf(parts[1]);
                                if (parts.length >= 3) state.attempts = Integer.valueOf(parts[2]);
                                cache.put(state.limit, state);
                            }
                        }
                    }
                    // Reached only when parsing completes; a thrown parse error caches nothing, so
                    // the same string is parsed again next time.
                    ruleCache.put(rule, cache);
                }
            }

            if (cache != null && cache.containsKey(type)) {
                RetryState state = cache.get(type);
                if (state != null) {
                    // Counts and rates come from the shared GlobalHelpers.helper instance, not
                    // from this one.
                    AdFrequencyManager mgr = GlobalHelpers.helper;
                    if (mgr.tertiaryStore == null) {
                        Context ctx = mgr.appContext;
                        if (ctx == null) ctx = StringDecoder.getContext();
                        mgr.initStores(ctx);
                    }
                    DailyCounterStore tStore = mgr.tertiaryStore;

                    int count = 0;
                    if (tStore != null) {
                        Context ctx = mgr.appContext;
                        count = tStore.readCount(ctx != null ? ctx : StringDecoder.getContext(), id);
                    } else {
                        if (mgr.requestCounts != null) {
                            Integer val = mgr.requestCounts.get(id);
                            count = val != null ? val : 0;
                        }
                    }

                    // Both thresholds must hold: the count must be at least attempts and the rate
                    // at least index.
                    if (count >= state.attempts) {
                        int impRate = mgr.getImpressionRate(id);
                        if (impRate >= state.index) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Uses the same parsing and caching as isStrictRuleMatched, but checks the type 4 count
     * against attempts and getClickRate against index.
     */
    public final boolean isRuleMatched(String rule, String id, int type) {
        try {
            Map<Integer, RetryState> cache = ruleCache.get(rule);
            if (cache == null || cache.size() <= 0) {
                if (!TextUtils.isEmpty(rule)) {
                    cache = new ConcurrentHashMap<>();
                    String[] rules = rule.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (rules != null && rules.length > 0) {
                        for (String r : rules) {
                            String[] parts = r.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (parts != null && parts.length >= 2) {
                                RetryState state = new RetryState();
                                state.limit = Integer.valueOf(parts[0]);
                                if (parts.length >= 2) state.index = Integer.valueOf(parts[1]);
                                if (parts.length >= 3) state.attempts = Integer.valueOf(parts[2]);
                                cache.put(state.limit, state);
                            }
                        }
                    }
                    ruleCache.put(rule, cache);
                }
            }

            if (cache != null && cache.containsKey(type)) {
                RetryState state = cache.get(type);
                if (state != null) {
                    AdFrequencyManager mgr = GlobalHelpers.helper;
                    DailyCounterStore sStore = mgr.getSecondaryStore();

                    int count;
                    if (sStore != null) {
                        Context ctx = mgr.appContext;
                        count = sStore.readCount(ctx != null ? ctx : StringDecoder.getContext(), id);
                    } else {
                        if (mgr.clickCounts != null) {
                            Integer val = mgr.clickCounts.get(id);
                            count = val != null ? val : 0;
                        } else {
                            count = 0;
                        }
                    }

                    if (count >= state.attempts) {
                        int clickRate = mgr.getClickRate(id);
                        if (clickRate >= state.index) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Adds one to the id's in-memory count and to its daily store for type 1, 4 or 10; any other
     * type is ignored. The synchronized block makes the read-then-put step atomic among
     * recordEvent callers, which a bare get and put on the ConcurrentHashMap would not be.
     */
    public final void recordEvent(int type, String id) {
        if (1 == type) {
            synchronized(impressionCounts) {
                Integer cnt = impressionCounts.containsKey(id) ? impressionCounts.get(id) + 1 : Integer.valueOf(1);
                // If the increment wraps past Integer.MAX_VALUE to a negative value, the count
                // restarts at 1.
                if (cnt.intValue() < 1) cnt = 1;
                impressionCounts.put(id, cnt);
            }
            DailyCounterStore pStore = primaryStore;
            if (pStore == null) {
                Context ctx = appContext;
                if (ctx == null) ctx = StringDecoder.getContext();
                initStores(ctx);
            }
            pStore = primaryStore;
            if (pStore != null) {
                Context ctx = appContext;
                pStore.increment(ctx != null ? ctx : StringDecoder.getContext(), id);
            }
        } else if (4 == type) {
            synchronized(clickCounts) {
                Integer cnt = clickCounts.containsKey(id) ? clickCounts.get(id) + 1 : Integer.valueOf(1);
                if (cnt.intValue() < 1) cnt = 1;
                clickCounts.put(id, cnt);
            }
            DailyCounterStore sStore = getSecondaryStore();
            if (sStore != null) {
                Context ctx = appContext;
                sStore.increment(ctx != null ? ctx : StringDecoder.getContext(), id);
            }
        } else if (10 == type) {
            synchronized(requestCounts) {
                Integer cnt = requestCounts.containsKey(id) ? requestCounts.get(id) + 1 : Integer.valueOf(1);
                if (cnt.intValue() < 1) cnt = 1;
                requestCounts.put(id, cnt);
            }
            DailyCounterStore tStore = tertiaryStore;
            if (tStore == null) {
                Context ctx = appContext;
                if (ctx == null) ctx = StringDecoder.getContext();
                initStores(ctx);
            }
            tStore = tertiaryStore;
            if (tStore != null) {
                Context ctx = appContext;
                tStore.increment(ctx != null ? ctx : StringDecoder.getContext(), id);
            }
        }
    }

    /**
     * Builds all three stores from the application context and replaces any existing ones; a null
     * context leaves every field unchanged.
     */
    public final void initStores(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            primaryStore = new DailyCounterStore(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryStore = new DailyCounterStore(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
            tertiaryStore = new DailyCounterStore(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initializes the stores on first use and returns secondaryStore, which is still null if no
     * context was available.
     */
    public final DailyCounterStore getSecondaryStore() {
        DailyCounterStore sStore = this.secondaryStore;
        if (sStore == null) {
            Context ctx = this.appContext;
            if (ctx == null) ctx = StringDecoder.getContext();
            initStores(ctx);
        }
        return this.secondaryStore;
    }
}
