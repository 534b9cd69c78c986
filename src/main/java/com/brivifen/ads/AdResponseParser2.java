/*
 * Handles the string response to an ad request. It parses the response as JSON, picks a
 * source-list URL, loads that list into one of the AdManager4 queues chosen by channel, and starts
 * loading the queue's next source according to its slot type. Any outcome that cannot start a load
 * ends as callback.result(3): an empty response, a zero status, no source, an unknown slot type or
 * any thrown exception.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

public final class AdResponseParser2
        implements StringCallback {
    public final AdManager4 adManager;
    public final AdCallback callback;
    public final String defaultUrl;
    public final String channel;
    public final Activity activity;

    public AdResponseParser2(AdManager4 adManager, AdCallback callback,
                      String defaultUrl, String channel, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.defaultUrl = defaultUrl;
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public final void onResult(final String response) {
        try {
            // A null or empty response is a failure, and nothing is parsed.
            if (TextUtils.isEmpty(response)) {
                this.callback.result(3);
                return;
            }
            JSONObject jsonObject = new JSONObject("" + response);
            // Only this field gates the load. A value of 0 ends in result 3 even when the queue
            // has a source.
            int status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String forwardUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The default URL replaces an empty response URL only if it contains the decoded
            // marker; otherwise url stays empty for the lookup below.
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(this.defaultUrl) && this.defaultUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                url = this.defaultUrl;
            }
            // The list to load is chosen in this order: a configured value for url, then the
            // response's own field, then defaultUrl.
            String configured = AdManager4.lookupConfigValue(this.adManager, StringDecoder.urlConfigType, url);
            if (!TextUtils.isEmpty(configured)) {
                forwardUrl = configured;
            }
            if (TextUtils.isEmpty(forwardUrl)) {
                forwardUrl = this.defaultUrl;
            }
            // The reward stats queue is the default; two channel values select the user or native
            // queue instead.
            AdSourceQueue queue = this.adManager.rewardStats;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.channel)) {
                queue = this.adManager.userStats;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.channel)) {
                queue = this.adManager.nativeStats;
            }
            queue.loadSources(forwardUrl, "");
            // For this channel, slot types 5 and 4 are dropped, so nextSource can only return
            // other slot types.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.channel)) {
                queue.removeSourcesOfType(5);
                queue.removeSourcesOfType(4);
            }
            AdItem loadKey = queue.nextSource();
            if (status != 0 && loadKey != null) {
                ForwardingAdCallback forwardingCallback = new ForwardingAdCallback(this);
                String sourceList = queue.lastSourceList;
                // Slots 3 and 8 both load a native express ad. Only slot 4 gets a
                // ForwardingAdCallback wrapping this parser; the other slots get callback
                // directly.
                if (loadKey.slotType == 3) {
                    this.adManager.loadNativeExpressAd2(this.activity, loadKey.key, sourceList, loadKey.variant, this.callback, loadKey.attempts);
                } else if (loadKey.slotType == 8) {
                    this.adManager.loadNativeExpressAd2(this.activity, loadKey.key, sourceList, loadKey.variant, this.callback, loadKey.attempts);
                } else if (loadKey.slotType == 2) {
                    this.adManager.loadFullScreenVideo(this.activity, this.callback, loadKey.key, sourceList);
                } else if (loadKey.slotType == 4) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    this.adManager.loadRewardVideo(this.activity, forwardingCallback, loadKey.key, sourceList);
                } else if (loadKey.slotType == 5) {
                    this.adManager.loadFullScreenInterstitial(this.activity, this.callback, loadKey.key, sourceList);
                } else {
                    this.callback.result(3);
                }
                return;
            }
            this.callback.result(3);
        } catch (Throwable t) {
            this.callback.result(3);
        }
    }
}
