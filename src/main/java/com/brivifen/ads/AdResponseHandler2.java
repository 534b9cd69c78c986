/*
 * Parses a server response for one ad slot, chooses an ad source, and opens it through the host by
 * slot type: 9 goes to openAd and 91 goes to openAdVariant. An empty response, a status of 0, no
 * available source, any other slot type and any exception all send result code 3 to the slot. The
 * exception path also reports an event, which carries diagnostic detail only in debug mode.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler2 implements StringCallback {
    public final AdController host;
    public final AdCallback slot;
    public final String fallbackUrl;
    public final Activity activity;
    public final int widthDp;
    public final int heightDp;
    public final int layoutType;

    public AdResponseHandler2(AdController host, AdCallback slot, String fallbackUrl, Activity activity, int widthDp, int heightDp, int layoutType) {
        this.host = host;
        this.slot = slot;
        this.fallbackUrl = fallbackUrl;
        this.activity = activity;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.layoutType = layoutType;
    }

    @Override
    public final void onResult(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                host.notifyAdResult(slot, 3);
                return;
            }

            JSONObject json = new JSONObject(response);
            // optInt returns 0 for a missing key, so a response without this field counts as a
            // failure at the status check below.
            int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String redirectUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // URL precedence is redirectUrl, then url, then the fallbackUrl given to the
            // constructor.
            if (!TextUtils.isEmpty(redirectUrl)) 
                url = redirectUrl;
            if (TextUtils.isEmpty(url)) 
                url = fallbackUrl;
            // Sources are reloaded only when some URL is known; otherwise nextSource uses whatever
            // the host state already holds.
            if (!TextUtils.isEmpty(url)) 
                host.state.loadSources(url, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdItem current = host.state.nextSource();
            if (status == 0 || current == null) {
                host.notifyAdResult(slot, 3);
                // An event is reported only when the status was non-zero but no source was
                // available.
                if (status != 0) {
                    host.reportAdEvent(activity, "", "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), message, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            String unitId = host.state.lastSourceList;
            int slotType = current.slotType;
            if (slotType == 9) {
                int failCount = current.failCount;
                // The scaled value is recomputed only when failCount changes from the last input
                // cached in StringDecoder.
                if (failCount > 0 && StringDecoder.lastScaleInput != failCount) {
                    try {
                        // scale the configured size to the screen's larger dimension
                        int screenHeight = DensityUtil.getScreenHeightDp(activity);
                        int screenWidth = DensityUtil.getScreenWidthDp(activity);
                        int maxDim = (screenHeight > screenWidth) ? screenHeight : screenWidth;
                        // For example, a 360 x 780 dp screen gives maxDim 780 and ratio 780 / 755
                        // ≈ 1.033, so a failCount of 100 caches 103.
                        float ratio = (float) maxDim / 755.0F;
                        StringDecoder.scaleCache = (int) (ratio * (float) failCount);
                        StringDecoder.lastScaleInput = failCount;
                    } catch (Throwable e) {
                        // If measuring the screen fails, the unscaled value is cached and
                        // lastScaleInput is left unchanged, so the next call tries again.
                        StringDecoder.scaleCache = failCount;
                    }
                }
                host.openAd(activity, current.key, unitId, slot, message, widthDp, heightDp, layoutType, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (slotType == 91) {
                // The variant gets failCount directly, with no screen scaling.
                host.openAdVariant(activity, current.key, unitId, widthDp, heightDp, layoutType, current.failCount, slot, message, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                host.notifyAdResult(slot, 3);
            }
        } catch (Throwable e) {
            host.notifyAdResult(slot, 3);
            String info = "";
            if (host.debugEnabled) {
                // Only in debug mode: a JSON parse error reports the raw response, and any other
                // error reports its stack trace.
                info = e instanceof JSONException ? response : DeviceUtils.stackTraceToString(e);
            }
            host.reportAdEvent(activity, "", "", "", StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, info);
        }
    }
}
