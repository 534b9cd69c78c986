/*
 * Parses the server's ad-config response and either hands its data field to the AdManager for
 * loading or reports result code 3 to the AdCallback via the manager's main handler. Three cases
 * post code 3: an empty response, a zero result code or empty data field, and any throwable raised
 * while parsing or loading.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

/**
 * 服务器响应解析器，实现 StringCallback 接口。
 * 负责解析 JSON 响应并触发广告加载。
 */
public final class AdResponseParser implements StringCallback {
    public final AdManager owner;
    public final AdCallback callback;
    public final Activity activity;

    public AdResponseParser(AdManager owner, AdCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String responseMsg) {
        try {
            if (TextUtils.isEmpty(responseMsg)) {
                AdManager manager = this.owner;
                AdCallback callback = this.callback;
                manager.mainHandler.post(new CallbackResultTask(callback, 3));
                return;
            }
            JSONObject responseJson = new JSONObject(responseMsg);
            int resultCode = responseJson.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            responseJson.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            responseJson.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String identifiers = responseJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String responseData = responseJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Loading goes ahead only when the result code is non-zero and data is present; for
            // example, code 1 with empty data still yields the code-3 callback.
            if (resultCode != 0 && !TextUtils.isEmpty(responseData)) {
                this.owner.loadAdFromJson(this.activity, this.callback, responseData, identifiers);
            } else {
                AdCallback callback = this.callback;
                this.owner.mainHandler.post(new CallbackResultTask(callback, 3));
            }
        } catch (Throwable th) {
            // Malformed JSON or a throwable from loadAdFromJson ends here and becomes the same
            // code-3 callback.
            this.owner.mainHandler.post(new CallbackResultTask(this.callback, 3));
        }
    }
}
