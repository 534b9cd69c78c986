package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

/**
 * AdManager4's config fetch: hands the config on (the last one of the slot when the fetch failed), then
 * ConfigParseTask keeps it in AdManager4's caches.
 */
public final class AdLoadCallbackWrapper implements StringCallback {
    public final AdManager4 owner;
    public final StringCallback delegate;
    public final String slotId;
    public final Context context;

    public AdLoadCallbackWrapper(AdManager4 owner, StringCallback delegate, String slotId, Context context) {
        this.owner = owner;
        this.delegate = delegate;
        this.slotId = slotId;
        this.context = context;
    }

    @Override
    public final void onResult(String result) {
        this.delegate.onResult(TextUtils.isEmpty(result) ? this.owner.shortCache.getCachedResponse(this.slotId) : result);
        this.owner.executor.execute(new ConfigParseTask(this, result));
    }
}
