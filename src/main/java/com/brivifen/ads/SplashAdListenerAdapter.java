/*
 * Adapts Tencent GDT splash ad events to two optional receivers: a SplashAdCallback for display
 * events and an AdLoadCallback2 for the load outcome. The fields are public and set by the caller,
 * and every event checks its receiver for null, so events arriving before a receiver is set are
 * lost.
 */
package com.brivifen.ads;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class SplashAdListenerAdapter implements SplashADListener {
   public SplashAdCallback adListener;
   public AdLoadCallback2 loader;
   public String posId;
   public SplashAD splashAd;

   @Override
   public final void onADDismissed() {
      SplashAdCallback listener = this.adListener;
      if (listener != null) {
         listener.onADDismissed();
      }

   }

   @Override
   public final void onADExposure() {
   }

   @Override
   public final void onADLoaded(long expireTimestamp) {
      AdLoadCallback2 callback = this.loader;
      if (callback != null) {
         // The loader receives this adapter itself with posId, so it can reach the splashAd field
         // and later events.
         callback.onResult(this.posId, this);
      }

   }

   @Override
   public final void onADClicked() {
      SplashAdCallback listener = this.adListener;
      if (listener != null) {
         listener.onADClicked();
      }

   }

   @Override
   public final void onNoAD(AdError error) {
      SplashAdCallback listener = this.adListener;
      if (listener != null) {
         listener.onNoAD(error);
      }

      AdLoadCallback2 callback = this.loader;
      if (callback != null) {
         // The loader receives the numeric code and message taken from the error.
         callback.onError(error.getErrorCode(), error.getErrorMsg());
      }

   }

   @Override
   public final void onADTick(long millisUntilFinished) {
   }

   @Override
   public final void onADPresent() {
      SplashAdCallback listener = this.adListener;
      if (listener != null) {
         listener.onADPresent();
      }

   }
}
