/*
 * Builds one report entry under decoded keys: the source, the unit id, the event type, the channel
 * and a count of 1. It appends the entry to the list that manager.pendingReports keeps for that
 * event type, creating the list on first use. When the list reaches batchSize,
 * AdManager4.flushReports runs while the lock is still held. Any error, such as a JSONException,
 * is swallowed.
 */
package com.brivifen.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Adds one event to AdManager4's batch of its type; a full batch is sent (AdManager4.flushReports). */
public final class EventReportTask implements Runnable {
    public final AdManager4 manager;
    public final Context context;
    public final int batchSize;
    public final int eventType;
    public final String adSource;
    public final String adUnitId;
    public final String adChannel;

    public EventReportTask(AdManager4 manager, int eventType, String adSource, String adUnitId, String adChannel, int batchSize, Context context) {
        this.manager = manager;
        this.eventType = eventType;
        this.adSource = adSource;
        this.adUnitId = adUnitId;
        this.adChannel = adChannel;
        this.batchSize = batchSize;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // One lock covers the lookup, the list creation and the append, so two tasks of the
            // same type cannot each create a list.
            synchronized (this.manager.pendingReports) {
                List<JSONObject> list = (List<JSONObject>) this.manager.pendingReports.get(this.eventType);
                if (list == null) {
                    list = new ArrayList<>();
                    this.manager.pendingReports.put(this.eventType, list);
                }
                JSONObject entry = new JSONObject();
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adSource);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adUnitId);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.eventType);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adChannel);
                entry.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                list.add(entry);
                // With batchSize 5, the fifth entry of a type triggers the flush; with a batchSize
                // of 1 or less, every event flushes.
                if (list.size() >= this.batchSize) {
                    AdManager4.flushReports(this.manager, this.context);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
