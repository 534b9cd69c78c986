package com.brivifen.ads;

/** Result of a Tencent splash load: the loaded splash of a position id, or an error. */
public interface SplashAdListenerAdapterHolder {

    void onResult(String posId, SplashAdListenerAdapter adapter);

    void onError(int code, String message);
}
