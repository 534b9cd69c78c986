package com.brivifen.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EventBatchTask implements Runnable {
    public final AdHost cache;
    public final Context context;
    public final int batchSize;
    public final int adType;
    public final String adId;
    public final String name;
    public final String detail;

    public EventBatchTask(AdHost host, int adType, String adId, String name, String detail, int batchSize, Context context) {
        this.cache = host;
        this.adType = adType;
        this.adId = adId;
        this.name = name;
        this.detail = detail;
        this.batchSize = batchSize;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            synchronized (this.cache.pendingReports) {
                List<JSONObject> list = (List<JSONObject>) this.cache.pendingReports.get(this.adType);
                if (list == null) {
                    list = new ArrayList<>();
                    this.cache.pendingReports.put(this.adType, list);
                }
                JSONObject entry = new JSONObject();
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adId);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.name);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adType);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.detail);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                list.add(entry);
                // Flush once the batch for this ad type is full
                if (list.size() >= this.batchSize) {
                    AdHost.flushReports(this.cache, this.context);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
