/*
 * Turns a splash-ad configuration response into either a splash load or a failure callback.
 * onResult parses the JSON body and lets a mapping looked up on the shared AdHost replace the
 * code-position list. It loads that list into the host's source queue, then starts a splash load
 * for the queue's next source through a MIAdSplashHandler attached to the activity's decor view.
 * An empty body, a zero switch, an empty list, no next source or any thrown error all report
 * result 3 to the callback through the host's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

// 广告配置响应处理器
public final class AdConfigResponseHandler implements StringCallback {
    public final AdHost adManager;
    public final AdCallback callback;
    public final Activity activity;

    public AdConfigResponseHandler(AdHost adManager, AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String responseBody) {
        try {
            if (TextUtils.isEmpty(responseBody)) {
                this.adManager.mainHandler.post(new CallbackResultTask(callback, 3));
                return;
            }

            // 解析配置数据
            JSONObject json = new JSONObject("" + responseBody);
            int enabled = json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The host's current forceReport value is the default, so a response without this
            // field leaves the flag unchanged; only a value of exactly 1 sets it true.
            int reportFlag = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.adManager.forceReport ? 1 : 0);
            this.adManager.forceReport = (reportFlag == 1);
            String adCodeList = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String mappingKey = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // 处理广告代码位
            String lookupKey = TextUtils.isEmpty(mappingKey) && !TextUtils.isEmpty("")
                    && "".contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? ""
                    : mappingKey;
            // A non-empty mapping result overrides the list read from the response.
            String balanceResult = AdHost.lookupMapping(this.adManager, StringDecoder.splashMapping, lookupKey);
            if (!TextUtils.isEmpty(balanceResult)) {
                adCodeList = balanceResult;
            }
            if (TextUtils.isEmpty(adCodeList)) {
                adCodeList = "";
            }

            // 检查开关和代码位
            if (enabled == 0 || TextUtils.isEmpty(adCodeList)) {
                adManager.mainHandler.post(new CallbackResultTask(callback, 3));
                return;
            }

            // 代码位未包含标记时追加类型 10
            if (!TextUtils.isEmpty(adCodeList)
                    && !adCodeList.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // When the list lacks the decoded marker, the marker followed by 10 is appended,
                // so the list carries a type 10 entry for the splash load.
                adCodeList += StringDecoder.decode(new byte[]{}, new byte[]{}) + "10";
            }

            // Replaces the host queue's sources with this list; nextSource below depends on this
            // call running first.
            adManager.clickCounter.loadSources(adCodeList, "");

            // 加载开屏广告
            AdItem nextSource = adManager.clickCounter.nextSource();
            // enabled is already known to be non-zero here, so only a null next source reaches the
            // else branch.
            if (enabled != 0 && nextSource != null) {
                MIAdSplashHandler handler = new MIAdSplashHandler(adManager, this.activity, nextSource.key, callback, nextSource.attempts, (ViewGroup) this.activity.getWindow().getDecorView());
                AdLoaderManager.getInstance().loadSplash(this.activity, adCodeList, handler);
            } else {
                adManager.mainHandler.post(new CallbackResultTask(callback, 3));
            }

        } catch (Throwable t) {
            // A malformed body or a load error ends in the same result 3 as the explicit failure
            // paths.
            StringDecoder.notifyCallback(callback, 3, this.adManager.mainHandler);
        }
    }
}
