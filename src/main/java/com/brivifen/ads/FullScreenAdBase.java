/*
 * Abstract base that joins BaseAdListener with the mediation SDK's full-screen interstitial
 * listener interface and adds no members.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class FullScreenAdBase extends BaseAdListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
}
