/*
 * Applies a configuration response to the host's shared settings. Each value is read with the
 * host's current value as its fallback, so keys missing from the JSON leave the host unchanged. A
 * positive cooldown is copied to both the banner and the interstitial cooldowns. A string from the
 * response goes to the event dispatcher last. Empty input and parse errors are swallowed, so
 * nothing after the failing step is applied.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigParseCallback implements StringCallback {
    public final AdHost ad;

    public ConfigParseCallback(AdHost ad) {
        this.ad = ad;
    }

    @Override
    public final void onResult(String response) {
            try {
                if (TextUtils.isEmpty(response)) {
                    // Throwing sends empty input to the empty catch below, so no setting changes.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                JSONObject json = new JSONObject("" + response);
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                String str = AdController.TAG;
                // Boolean flags are stored as ints, and only 1 sets them true; the current value,
                // converted to 1 or 0, is the default.
                this.ad.logEnabled = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.logEnabled ? 1 : 0) == 1;
                this.ad.forceReport = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.forceReport ? 1 : 0) == 1;
                int optInt3 = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3000);
                this.ad.adsEnabled = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.adsEnabled ? 1 : 0) == 1;
                String optString = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.ad.gravity = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.gravity);
                this.ad.posId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.posId);
                this.ad.ratioConfig = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.ratioConfig);
                this.ad.timeoutMs = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.timeoutMs);
                this.ad.fallbackLevel = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.fallbackLevel);
                this.ad.lastErrorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.lastErrorCode);
                this.ad.userId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.ad.userId);
                // Zero or a missing value keeps the existing cooldowns. For example, 30 sets both
                // the banner and the interstitial cooldown to 30.
                if (optInt3 > 0) {
                    this.ad.bannerCooldown.cooldown = optInt3;
                    this.ad.interstitialCooldown.cooldown = optInt3;
                }
                // Dispatch runs only after every field above is set, so handlers see the new
                // settings.
                this.ad.eventDispatcher.dispatch(optString);
            } catch (Throwable th) {
            }
    }
}
