/*
 * Turns an ad server's JSON reply into one ad load, or into result code 3 when that is not
 * possible. It reads a flag and ad ids, prefers a locally configured id, refills the manager's
 * source queue and takes the next source from it. It then releases current ads and starts the
 * loader that matches the source's slot type.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

/**
 * 广告响应处理类 - 解析广告服务器返回的JSON
 *
 * 功能：解析JSON响应、按广告位类型加载对应广告，失败时回调结果码3
 */
public final class AdResponseHandler4 implements StringCallback {

    public final AdManager4 manager;
    public final AdCallbackWrapper resultListener;
    public final Activity activity;
    public final AdCallback config;
    public final AdCallback adCallback;

    public AdResponseHandler4(AdManager4 adManager, AdCallbackWrapper callbackWrapper, Activity activity, AdCallback adConfig, AdCallback adCallback) {
        this.manager = adManager;
        this.resultListener = callbackWrapper;
        this.activity = activity;
        this.config = adConfig;
        this.adCallback = adCallback;
    }

    @Override
    public final void onResult(String responseBody) {
        try {
            // A null or empty body reports code 3 straight away, without trying to parse it.
            if (TextUtils.isEmpty(responseBody)) {
                resultListener.result(3);
                return;
            }

            final String data = ""+responseBody;
            final JSONObject object = new JSONObject(data);
            // optInt gives 0 for a missing or non-numeric key, and a flag of 0 later sends control
            // to the failure branch.
            final int flag = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // optString gives an empty string for a missing key, never null.
            String advertisementId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String videoAdvertisementId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(TextUtils.isEmpty(videoAdvertisementId)) {
                if (!TextUtils.isEmpty("")
                        && ("").contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    videoAdvertisementId = "";
            }

            // A locally configured value, looked up with the video id, replaces the id from the
            // response whenever it is non-empty.
            String localAdvertisementId = AdManager4.lookupConfigValue(
                    manager,
                    StringDecoder.AD_ID_KEY,
                    videoAdvertisementId);

            if (!TextUtils.isEmpty(localAdvertisementId)) {
                advertisementId = localAdvertisementId;
            }

            if(TextUtils.isEmpty(advertisementId)) {
                advertisementId = "";
            }

            // Only a non-empty id reloads the sources, otherwise nextSource draws from whatever
            // configStats already holds.
            if (!TextUtils.isEmpty(advertisementId)) {
                manager.configStats.loadSources(advertisementId, "");
            }

            final AdItem info = manager.configStats.nextSource();

            // A load starts only when the flag is non-zero and a source is available, otherwise
            // the result is code 3.
            if (flag != 0 && info != null) {
                // Current ads are released before a new load begins.
                manager.releaseAds();

                int type = info.slotType;

                // Slot type 2 loads a full-screen video with config, 4 a reward video that reports
                // through resultListener, and 5 an interstitial with adCallback. For example, a
                // source with slotType 3 ends in code 3.
                if (type == 2) {

                    manager.loadFullScreenVideo(activity, config, info.key, advertisementId);

                } else if (type == 4) {

                    manager.loadRewardVideo(activity, resultListener, info.key, advertisementId);

                } else if (type == 5) {

                    manager.loadFullScreenInterstitial(activity, adCallback, info.key, advertisementId);

                } else {

                    resultListener.result(3);

                }
            } else {

                resultListener.result(3);

            }

        } catch (Throwable t) {
            // Catching Throwable makes JSON parse errors and any exception from the loaders end as
            // code 3 instead of reaching the caller.
            resultListener.result(3);
        }
    }
}
