/*
 * Counts events per integer id. Each count is held in memory and copied to PrefsCache as a string,
 * under a key made from keyPrefix followed by the id.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class AdShowCounter {
    public static final String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final HashMap counts = new HashMap();

    public AdShowCounter() {
    }

    /**
     * Synchronizing on counts stops concurrent increments from losing updates. The first time this
     * instance sees an id, the stored value seeds the count: a stored "4" gives 5, and an empty
     * value gives 1. A non-numeric stored value throws NumberFormatException.
     */
    public final void incrementCounter(Context context, int id) {
        synchronized (this.counts) {
            String str = keyPrefix + id;
            if (this.counts.containsKey(str)) {
                this.counts.put(str, Math.max(1, 1 + ((Integer) this.counts.get(str)).intValue()));
                PrefsCache.put(context, str, String.valueOf(this.counts.get(str)));
            } else {
                String stored = PrefsCache.get(context, str);
                int storedCount = !TextUtils.isEmpty(stored) ? Integer.valueOf(stored).intValue() : 0;
                this.counts.put(str, Math.max(1, storedCount + 1));
                PrefsCache.put(context, str, String.valueOf(this.counts.get(str)));
            }
        }
    }

}
