/*
 * Turns a text response into one fallback ad load. It parses the JSON, works out an ad code,
 * reloads the controller's error-stat sources with that code, and takes the next source item. The
 * item's slot type picks which AdManager4 loader runs and which callback or wrapper it gets. An
 * empty response, a zero code, a missing item, an unknown slot type or any exception all end in
 * callback.result(3).
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

public final class ResponseHandler implements StringCallback {
    public final AdManager4 controller;
    public final Activity activity;
    public final AdCallback callback;

    public ResponseHandler(Activity activity, AdCallback cb, AdManager4 ctrl) {
        controller = ctrl;
        callback = cb;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        try {
            // A null or empty result cannot be parsed, so it fails at once with 3.
            if (TextUtils.isEmpty(result)) {
                callback.result(3);
                return;
            }
            JSONObject json = new JSONObject("" + result);
            int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adCode = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String typeName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            if (TextUtils.isEmpty(typeName) && !TextUtils.isEmpty("") && "".contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                typeName = "";
            }
            
            // A configured mapping for typeName overrides the ad code from the response. An ad
            // code that is still empty skips reloading the sources.
            String mapping = AdManager4.lookupConfigValue(controller, StringDecoder.configKey, typeName);
            if (!TextUtils.isEmpty(mapping)) adCode = mapping;
            if (TextUtils.isEmpty(adCode)) adCode = "";
            if (!TextUtils.isEmpty(adCode)) controller.errorStats.loadSources(adCode, "");
            
            AdItem item = controller.errorStats.nextSource();
            // A zero code counts as failure, and so does having no source item left.
            if (code != 0 && item != null) {
                ResultWrapper rw = new ResultWrapper(this);
                ClickWrapper cw = new ClickWrapper(this);
                // Ads are released before the slot type is checked, so this also happens when an
                // unknown type then fails with 3.
                controller.releaseAds();
                int slotType = item.slotType;
                // Types 3 and 8 both load native express ads: 3 routes the result through
                // ResultWrapper, while 8 passes the caller's callback straight on. Type 2 uses
                // ResultWrapper, type 4 uses ClickWrapper, and type 5 uses the raw callback.
                if (slotType == 3) {
                    controller.loadNativeExpressAd2(activity, item.key, adCode, item.variant, rw, item.attempts);
                } else if (slotType == 8) {
                    controller.loadNativeExpressAd2(activity, item.key, adCode, item.variant, callback, item.attempts);
                } else if (slotType == 2) {
                    controller.loadFullScreenVideo(activity, rw, item.key, adCode);
                } else if (slotType == 4) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    controller.loadRewardVideo(activity, cw, item.key, adCode);
                } else if (slotType == 5) {
                    controller.loadFullScreenInterstitial(activity, callback, item.key, adCode);
                } else {
                    callback.result(3);
                }
            } else {
                callback.result(3);
            }
        } catch (Throwable e) {
            callback.result(3);
        }
    }
}
