package com.brivifen.ads;

import android.os.SystemClock;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class TemplateAdListener4 implements MMTemplateAd.TemplateAdInteractionListener {
   public final TemplateAdLoader2 session;

   public TemplateAdListener4(TemplateAdLoader2 session) {
      this.session = session;
   }

   @Override
   public final void onAdClicked() {
      String tag = AdController.TAG;
      this.session.manager.notifyAdResult(this.session.listener, 4);
      TemplateAdLoader2 loader = this.session;
      if (!loader.clickHandled) {
         loader.clickHandled = true;
         loader.manager.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adType, loader.slotId, loader.unitId, 4, loader.adType);
         if (!this.session.delayedShowScheduled && this.session.manager.isAdEnabled()) {
            TemplateAdLoader2 current = this.session;
            int timeoutMs = current.manager.timeoutMs;
            if (timeoutMs > 2000) {
               current.delayedShowScheduled = true;
               current.manager.showAfterDelay(current.activity, timeoutMs);
            }
         }

         loader = this.session;
         if (!loader.clicked && !loader.installed && loader.manager.isAdEnabled()) {
            loader = this.session;
            loader.clicked = true;
            loader.manager.reportClick(loader.activity, loader.positionId, loader.slotId, loader.adType, loader.adSource, loader.unitId);
         }
      }

      this.session.dismissAd(false);
   }

   @Override
   public final void onAdDismissed() {
      String tag = AdController.TAG;
      this.session.manager.notifyAdResult(this.session.listener, 2);
      this.session.dismissAd(false);
      this.session.manager.lastDismissTime = SystemClock.elapsedRealtime();
   }

   @Override
   public final void onAdShow() {
      TemplateAdLoader2 loader = this.session;
      if (!loader.shown) {
         loader.shown = true;
         String tag = AdController.TAG;
         loader.manager.notifyAdResult(loader.listener, 1);
      }

      this.session.listener.result(12);
   }

   @Override
   public final void onError(MMAdError error) {
      String code;
      if (error != null) {
         code = error.externalErrorCode;
      } else {
         code = "";
      }

      AdController manager = this.session.manager;
      manager.mainHandler.post(new ResultCallbackTask(this.session.listener, code, 3));
      TemplateAdLoader2 loader = this.session;
      loader.manager.reportAdEvent(loader.activity, loader.positionId, loader.adSource, loader.adType, loader.slotId, loader.unitId, 3, StringDecoder.describeError(error, ""));
   }
}
