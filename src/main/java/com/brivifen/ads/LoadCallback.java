package com.brivifen.ads;

/** Result of a Tencent native (self-rendered) load: the loaded source of a position id, or an error. */
public interface LoadCallback {

    void onLoaded(String posId, NativeAdLoadListener loader);

    void onError(int code, String message);
}
