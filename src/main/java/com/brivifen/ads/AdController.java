package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The ad layer's one controller (AdState.manager): context, threads, remote config and event reports. */
public final class AdController {
    public static final String TAG = "AdController";
    public static long sequence = 0L;

    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Configs the server marks cacheable, served again until they expire. */
    public final ResponseCache2 cacheStore = new ResponseCache2();
    /** The last config of each slot, answered when a fetch fails. */
    public final ResponseCache2 adEnabledFlag = new ResponseCache2();
    public final SampleConfig sampleConfig = new SampleConfig();
    public boolean adEnabled = false;
    public long lastShowTime = 0L;

    public final boolean isAdEnabled() {
        return this.adEnabled;
    }

    /** Posts the result code to the game's callback on the main thread. */
    public final void notifyAdResult(AdCallback callback, int code) {
        this.mainHandler.post(new CallbackResultTask(callback, code));
    }

    /** Fetches the config of an ad slot and hands its text to the callback on the main thread ("" when none). */
    public final void loadAd(Activity activity, String adId, StringCallback callback) {
        if (this.context == null && activity != null) {
            this.context = activity.getApplicationContext();
        }
        String cached = this.cacheStore.getCachedResponse(adId);
        if (TextUtils.isEmpty(cached)) {
            cached = DiskCacheManager.getString(this.context, adId);
        }
        if (!TextUtils.isEmpty(cached)) {
            this.mainHandler.post(new ResponseDispatcher(callback, cached));
        } else {
            AdConfigLoader.fetchAsync(this.context, adId, "", new FallbackResponseHandler(this, callback, adId));
        }
    }

    /** Keeps the slot's config on disk, once per slot. */
    public static void saveAdIdMapping(AdController controller, Context context, String adId, String config) {
        if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(config) && TextUtils.isEmpty(DiskCacheManager.getString(context, adId))) {
            DiskCacheManager.putString(context, adId, config);
        }
    }

    /** Sends one ad event to the report server. */
    public final void reportAdEvent(Context ctx, String posId, String sourceName, String sourceId, String type, String unitId, int event, String extra) {
        try {
            if (4 == event) {
                this.lastShowTime = SystemClock.elapsedRealtime();
            }
            JSONObject payload = new JSONObject();
            payload.put("pos", posId);
            payload.put("source", sourceName);
            payload.put("sourceId", sourceId);
            payload.put("type", type);
            payload.put("unitId", unitId);
            payload.put("event", event);
            payload.put("extra", "" + extra);
            payload.put("seq", sequence++);
            AdConfigLoader.workers.execute(new RetryRunnable(ctx != null ? ctx : this.context, payload.toString()));
        } catch (Throwable ignored) {
        }
    }

    /** The report config ("event:batch size,..."): when set, AdHost batches its event reports. */
    public String reportConfig = "";

    /** How many reports of an event AdHost gathers before it sends them: the config's number for it, else 1 (at once). */
    public final int computeEcpm(int event, String config) {
        for (String entry : ("" + config).split(",")) {
            String[] parts = entry.split(":");
            try {
                if (parts.length == 2 && Integer.parseInt(parts[0].trim()) == event) {
                    return Math.max(1, Integer.parseInt(parts[1].trim()));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return 1;
    }

    /** Fetches a config from the server and hands its text to the callback on the main thread ("" when none). */
    public final void request(Activity activity, String url, StringCallback callback) {
        if (this.context == null && activity != null) {
            this.context = activity.getApplicationContext();
        }
        AdConfigLoader.fetchAsync(this.context, url, "", callback);
    }

    /** A downloaded app was not installed while it was watched: its click no longer counts as the last one. */
    public final void clearLastRequestTime(Context ctx, String sourceId, String channel, String packageName) {
        this.lastShowTime = 0L;
    }

    /** Whether a kind of ad is named in a rule ("type,type,..."): whenListed if it is, the opposite if not; false without a rule. */
    public final boolean isFlagEnabled(int type, String rule, boolean whenListed) {
        if (TextUtils.isEmpty(rule)) {
            return false;
        }
        for (String entry : rule.split(",")) {
            if (entry.trim().equals(String.valueOf(type))) {
                return whenListed;
            }
        }
        return !whenListed;
    }

    /** After an ad click, the time (ms) after which showVideoAfterDelay brings the game back; 2000 or less is off. */
    public int videoDelay = 0;

    /** Brings the activity back to the front after delayMs when the player has not come back from the clicked ad by then. */
    public final void showVideoAfterDelay(final Activity activity, int delayMs) {
        this.mainHandler.postDelayed(() -> {
            if (!AdLifecycleTracker.getInstance().isInForeground && !activity.isFinishing()) {
                activity.startActivity(new android.content.Intent(activity, activity.getClass())
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        }, delayMs);
    }

    /** Reports what a clicked ad advertises (its name and id) as a repeat click, event 13 (a report only). */
    public final void showVideoBarAd(Activity activity, String posId, String type, String name, String id, String unitId) {
        reportAdEvent(activity, posId, name, id, type, unitId, 13, "");
    }
}
