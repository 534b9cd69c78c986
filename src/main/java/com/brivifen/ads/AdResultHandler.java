/*
 * Handles a string response by parsing it as JSON, choosing the next ad source from the
 * controller's shared state, and then showing a dialog ad, loading an interstitial, or reporting
 * result 3. The ad URL is taken from one field, with a second field as fallback. A decoded suffix
 * is appended when the URL lacks a decoded marker. The URL is loaded into the state before
 * nextSource is called. Any thrown error also ends in result 3 and an event report.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResultHandler implements StringCallback {
    public final Activity activity;
    public final AdController adManager;
    public final AdCallback callback;

    public AdResultHandler(AdController adController, AdCallback c, Activity act) {
        this.adManager = adController;
        this.callback = c;
        this.activity = act;
    }

    @Override
    public final void onResult(String result) {
        try {
            // An empty or null response goes straight to the callback as 3, skipping
            // notifyAdResult and the event report.
            if (TextUtils.isEmpty(result)) {
                this.callback.result(3);
                return;
            }
            JSONObject json = new JSONObject(result);
            int action = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String trace = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String advertId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String raw = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fourth field wins when non-empty, otherwise the third is used; an empty result
            // stays empty, so the later URL checks skip it.
            String finalUrl = TextUtils.isEmpty(raw) ? advertId : raw;
            if (TextUtils.isEmpty(finalUrl)) {
                finalUrl = "";
            }
            if (!TextUtils.isEmpty(finalUrl) && !finalUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finalUrl = finalUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!TextUtils.isEmpty(finalUrl) && finalUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Sources are only loaded when the URL contains the decoded marker; otherwise
                // nextSource works on the state as it already stands.
                this.adManager.state.loadSources(finalUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdItem ad = this.adManager.state.nextSource();
            // An action of 0 or a missing source both give result 3, but only a nonzero action
            // with no source also reports an event with the trace.
            if (action == 0 || ad == null) {
                this.adManager.notifyAdResult(this.callback, 3);
                if (action != 0) {
                    this.adManager.reportAdEvent(this.activity, "", "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), trace, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else if (ad.slotType == 10) {
                this.adManager.showDialogAd(ad.attempts, this.activity, this.callback, ad.key, trace);
                return;
            } else {
                this.adManager.loadInterstitialAd(this.activity, ad.key, finalUrl, this.callback, trace, ad.attempts, -1L, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } catch (Throwable e) {
            this.adManager.notifyAdResult(this.callback, 3);
            String details = "";
            // Details are only filled in when debugging is enabled; otherwise the report carries
            // an empty string.
            if (this.adManager.debugEnabled) {
                String trace2 = DeviceUtils.stackTraceToString(e);
                // A parse failure reports the raw response instead of the stack trace
                details = e instanceof JSONException ? result : trace2;
            }
            this.adManager.reportAdEvent(this.activity, "", "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, details);
        }
    }
}
