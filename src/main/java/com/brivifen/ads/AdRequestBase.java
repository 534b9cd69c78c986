package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Base of the Pangle pool's per-request queues: the sources asked for, the timeout, and the last error a source answered with. */
public abstract class AdRequestBase {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final ArrayList pendingKeys = new ArrayList();
    public int errorCode = 0;
    public String errorMessage = "";

    /** Posts the request's timeout: the Pangle splash timeout, at least 100 ms. */
    public final void postTimeout(Runnable timeoutTask) {
        int timeout = AdManager4.getInstance().splashTimeout;
        this.handler.postDelayed(timeoutTask, timeout <= 100 ? 100 : timeout);
    }

    /** The first source in the pool's map that was requested (any, when none was named) and has an ad cached; emptied lists of requested sources are dropped on the way. Null when there is none. */
    public static String firstCachedKey(Map cache, List pendingKeys) {
        for (Object k : new ArrayList(cache.keySet())) {
            String key = (String) k;
            boolean requested = pendingKeys.isEmpty();
            for (Object item : pendingKeys) {
                if (Objects.equals(key, ((AdItem) item).key)) {
                    requested = true;
                    break;
                }
            }
            List ads = (List) cache.get(key);
            if (!requested || ads == null) {
                continue;
            }
            if (ads.size() > 0) {
                return key;
            }
            cache.remove(key);
        }
        return null;
    }

    /** Takes the first cached ad of the source out of the pool's map, dropping its list once it is empty. */
    public static Object takeAd(Map cache, String key) {
        List ads = (List) cache.get(key);
        Object ad = ads.remove(0);
        if (ads.size() <= 0) {
            cache.remove(key);
        }
        return ad;
    }
}
