/*
 * Queues one ad event report as a JSON entry in the host's pending list for its event type. The
 * list is created on first use, and all host reports are flushed once that list reaches the batch
 * size. The work runs under a lock on the pendingReports map, so concurrent tasks for the same
 * type append to one list. Any error is swallowed, so a failed entry is dropped without notice.
 */
package com.brivifen.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EventBatchTask implements Runnable {
    public final AdHost host;
    public final Context context;
    public final int batchSize;
    public final int eventType;
    public final String adId;
    public final String name;
    public final String detail;

    public EventBatchTask(AdHost host, int eventType, String adId, String name, String detail, int batchSize, Context context) {
        this.host = host;
        this.eventType = eventType;
        this.adId = adId;
        this.name = name;
        this.detail = detail;
        this.batchSize = batchSize;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            synchronized (this.host.pendingReports) {
                List<JSONObject> list = (List<JSONObject>) this.host.pendingReports.get(this.eventType);
                if (list == null) {
                    list = new ArrayList<>();
                    // The new list is stored in the map before it is filled, so later tasks for
                    // the same type find it.
                    this.host.pendingReports.put(this.eventType, list);
                }
                JSONObject entry = new JSONObject();
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adId);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.name);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.eventType);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.detail);
                // The fifth field is always an empty string and the sixth is always 1, whatever
                // the inputs.
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                list.add(entry);
                // Flush once the batch for this event is full
                if (list.size() >= this.batchSize) {
                    // The flush runs while the lock is still held, so other tasks wait for it.
                    // With a batch size of 3, the third entry triggers it; with 1 or less, every
                    // entry does.
                    AdHost.flushReports(this.host, this.context);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
