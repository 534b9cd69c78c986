/*
 * Turns a JSON response body into either an interstitial show call or a status 3 result posted to
 * the main handler. An empty body, a zero code, an empty url or any thrown error all end in status
 * 3. Only a non-zero code together with a non-empty url calls showInterstitialAd with the context,
 * url, callback and message. Posting the failures keeps the callback on the main looper's thread.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

public final class JsonAdResponseHandler2 implements StringCallback {
    public final AdCallback callback;
    public final Context context;
    public final AdManager loader;

    public JsonAdResponseHandler2(AdManager load, AdCallback call, Context context) {
        this.loader = load;
        this.callback = call;
        this.context = context;
    }

    @Override
    public void onResult(String responseBody) {
        try {
            if (TextUtils.isEmpty(responseBody)) {
                AdCallback call = this.callback;
                this.loader.mainHandler.post(new CallbackResultTask(call, 3));
                return;
            }

            JSONObject json = new JSONObject(responseBody);
            int code = json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            json.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            String message = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            String url = json.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));

            if (code != 0 && !TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(url)) {
                    AdCallback call = this.callback;
                    this.loader.showInterstitialAd(context, url, call, message);
                }
            } else {
                AdCallback call = this.callback;
                this.loader.mainHandler.post(new CallbackResultTask(call, 3));
            }
        } catch (Throwable ignored) {
            // Also covers errors thrown by showInterstitialAd, which runs inside the same try.
            this.loader.mainHandler.post(new CallbackResultTask(this.callback, 3));
        }
    }
}
