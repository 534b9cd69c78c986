package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Waits for what is queued on a single-thread executor. */
    private static void drain(ExecutorService executor) throws Exception {
        executor.submit(() -> { }).get();
    }

    @Test
    public void frequencyCacheRecordIsReadByANewInstance() throws Exception {
        FrequencyCache.instance = null; // the application's start made one on an earlier test's files
        FrequencyCache.record(ctx, "slot");
        drain(FrequencyCache.executor);
        // The digest name is hidden (""): md5Hex answers "", every key is "" and the file is named "0".
        assertTrue(ctx.getFileStreamPath("0").exists());
        assertTrue(new FrequencyCache(ctx, false, false).timestamps.containsKey(FrequencyCache.md5Hex("slot")));
    }

    @Test
    public void dailyCounterStoreIncrementsAreReadByANewInstance() throws Exception {
        DailyCounterStore store = new DailyCounterStore(ctx, "shows");
        store.increment(ctx, "slot");
        store.increment(ctx, "slot");
        drain(DailyCounterStore.executor);
        assertEquals(2, new DailyCounterStore(ctx, "shows").readCount(ctx, "slot"));
    }

    @Test
    public void adFrequencyManagerCountsEventsButReadsNoRule() {
        AdFrequencyManager mgr = GlobalHelpers.helper;
        mgr.initStores(ctx);
        // The three store names are hidden (""), so they share one file: reading first loads each before any write.
        assertEquals(0, mgr.getClickRate("slot"));
        assertEquals(0, mgr.getImpressionRate("slot"));
        mgr.recordEvent(1, "slot");
        mgr.recordEvent(1, "slot");
        mgr.recordEvent(4, "slot");
        mgr.recordEvent(10, "slot");
        assertEquals(2, mgr.primaryStore.readCount(ctx, "slot"));
        assertEquals(50, mgr.getClickRate("slot"));
        assertEquals(100, mgr.getImpressionRate("slot"));
        // Rules are "type,minRate,minCount" lists split on hidden ("") separators: split("") cuts a rule into
        // single characters, which never give two parts, so no rule string is read and none matches.
        assertFalse(mgr.isRuleMatched("91,0,0", "slot", 91));
        assertFalse(mgr.isStrictRuleMatched("91,0,0", "slot", 91));
    }

    @Test
    public void hiddenCharsetAndDigestLeavePrefsCacheAndDiskCacheManagerEmpty() throws Exception {
        PrefsCache.put(ctx, "key", "value");
        DiskCacheManager.putString(ctx, "key", "value");
        DiskCacheManager.flush(ctx);
        drain(PrefsCache.executor);
        drain(DiskCacheManager.executor);
        // getBytes("") throws before anything is put, so the stores stay empty and a get answers "".
        assertTrue(PrefsCache.getInstance(ctx, false).memory.isEmpty());
        assertTrue(DiskCacheManager.getInstance(ctx, false).memoryStore.isEmpty());
        assertEquals("", PrefsCache.get(ctx, "key"));
        assertEquals("", DiskCacheManager.getString(ctx, "key"));
    }
}
