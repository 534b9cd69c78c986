package com.brivifen.ads;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkInitCallback implements TTAdSdk.Callback {
    public final AdResultListener delegate;
    public final Context context;
    public final String appId;

    public SdkInitCallback(AdResultListener callback, Application app, String appId) {
        this.delegate = callback;
        this.context = app;
        this.appId = appId;
    }

    @Override
    public final void fail(int code, String msg) {
        StringDecoder.sdkReady = false;
        StringDecoder.lastError = "";
        if (this.delegate != null) {
            this.delegate.fail(code, msg);
        }
        AdManager4.getInstance().reportAdEvent(this.context, this.appId, "", com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code + com.brivifen.ads.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
    }

    @Override
    public final void success() {
        StringDecoder.sdkReady = true;
        if (this.delegate != null) {
            this.delegate.success();
        }
    }
}
