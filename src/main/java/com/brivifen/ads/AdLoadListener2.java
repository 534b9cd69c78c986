/*
 * Callback contract for an interstitial load: success hands back the placement and its relay
 * listener.
 */
package com.brivifen.ads;

public interface AdLoadListener2 {

    void onAdLoaded(String posId, InterstitialAdListener3 adListener);

    void onError(int errCode, String msg);

}
