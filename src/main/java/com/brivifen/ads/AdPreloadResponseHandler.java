/*
 * Preloads ads from a configuration response and reports nothing back to any caller. onResult
 * parses the JSON body and lets a mapping from AdManager4 override the code-position list. For one
 * specific placement it may append a type 10 entry, and it parses the list into a short-lived
 * AdSourceQueue. For each source type present, it asks AdSdkLoader to load the matching ad format
 * with a null callback, so an empty body, an empty list or any error simply ends with nothing
 * loaded.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONObject;

// 广告预加载回调处理器
public final class AdPreloadResponseHandler implements StringCallback {

    public final AdManager4 manager;
    public final String placementId;
    public final Activity activity;

    public AdPreloadResponseHandler(AdManager4 manager, String placementId, Activity activity) {
        this.manager = manager;
        this.placementId = placementId;
        this.activity = activity;
    }

    @Override
    public final void onResult(String responseBody) {
        try {
            if (TextUtils.isEmpty(responseBody)) {
                return;
            }

            // 解析JSON配置
            JSONObject json = new JSONObject(responseBody);
            int enabled = json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String adCodeList = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String lookupKey = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // 查找映射的代码位
            String selectedCode = AdManager4.lookupConfigValue(this.manager, StringDecoder.preloadMapping, lookupKey);
            if (!TextUtils.isEmpty(selectedCode)) {
                adCodeList = selectedCode;
            }

            if (TextUtils.isEmpty(adCodeList)) {
                return;
            }

            // 匹配指定位置且代码位未包含标记时追加类型 10
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(placementId) && !adCodeList.contains(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                adCodeList = adCodeList + StringDecoder.decode(new byte[]{}, new byte[]{}) + "10";
            }

            // 解析广告代码位
            AdSourceQueue sourceQueue = new AdSourceQueue();
            sourceQueue.loadSources(adCodeList, "");

            // 按类型预加载
            if (enabled != 0 && sourceQueue.copySources().size() > 0) {
                // Types map to formats: 0 is banner, 10 splash, 4 reward video, 5 and 2
                // full-screen video, and 8 native. Each load receives the whole list, not only the
                // sources of that type.
                if (sourceQueue.getSourcesOfType(0).size() > 0) {
                    AdSdkLoader.getInstance().loadBanner(this.activity, adCodeList, null);
                }

                if (sourceQueue.getSourcesOfType(10).size() > 0) {
                    AdSdkLoader.getInstance().loadSplash(this.activity, adCodeList, null);
                }

                if (sourceQueue.getSourcesOfType(4).size() > 0) {
                    AdSdkLoader.getInstance().loadRewardVideo(this.activity, adCodeList, null);
                }

                if (sourceQueue.getSourcesOfType(5).size() > 0) {
                    AdSdkLoader.getInstance().loadFullScreenVideo(this.activity, adCodeList, null);
                }

                // If both type 5 and type 2 are present, loadFullScreenVideo is called twice.
                if (sourceQueue.getSourcesOfType(2).size() > 0) {
                    AdSdkLoader.getInstance().loadFullScreenVideo(this.activity, adCodeList, null);
                }

                if (sourceQueue.getSourcesOfType(8).size() > 0) {
                    AdSdkLoader.getInstance().loadNative(this.activity, adCodeList, null);
                }
            }

        } catch (Throwable t) {
            // 发生错误时静默失败
        }
    }
}
