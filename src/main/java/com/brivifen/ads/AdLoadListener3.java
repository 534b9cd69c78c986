package com.brivifen.ads;

/** Result of a Tencent reward video load: the loaded source of a position id, or an error. */
public interface AdLoadListener3 {

    void onLoaded(String posId, RewardVideoListener5 loader);

    void onError(int code, String message);
}
