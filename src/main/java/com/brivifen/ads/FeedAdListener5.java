/*
 * Handles interaction events from a Xiaomi feed ad for one FeedAdLoader. Each event is turned into
 * a result code for the loader's callback and an event report through the loader's AdController.
 * Shown and click state is kept in flags on the loader, not in this listener. Any listener sharing
 * that loader therefore reports the first show and the first click only once.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdListener5 implements MMFeedAd.FeedAdInteractionListener {
   public final FeedAdLoader owner;
   public final String posId;
   public final int index;

   public FeedAdListener5(FeedAdLoader owner, String posId, int index) {
      this.owner = owner;
      this.posId = posId;
      this.index = index;
   }

   @Override
   public final void onAdShown(MMFeedAd ad) {
      // The shown flag lives on the loader, so only the first show across its listeners sends
      // result 1 and the report.
      if (!this.owner.shown) {
         this.owner.shown = true;
         AdController manager = this.owner.adManager;
         AdCallback callback = this.owner.callback;
         String eventTag = AdController.TAG;
         manager.notifyAdResult(callback, 1);
         // Event 1 is reported with a detail string built from this listener's posId, its index
         // and whether the loader is installed.
         this.owner.adManager.reportAdEvent(this.owner.activity, this.owner.posId, this.owner.adTitle, this.owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.slotId, 1, this.posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.owner.installed);
      }

   }

   @Override
   public final void onAdClicked(MMFeedAd ad) {
      AdController manager = this.owner.adManager;
      AdCallback callback = this.owner.callback;
      String eventTag = AdController.TAG;
      // Result 4 goes to the callback on every click, before the first-click check.
      manager.notifyAdResult(callback, 4);
      // The follow-up work below runs only for the first click
      if (!this.owner.clicked) {
         this.owner.clicked = true;
         AdController clickManager = this.owner.adManager;
         Activity activity = this.owner.activity;
         String ownerPosId = this.owner.posId;
         clickManager.reportAdEvent(activity, ownerPosId, this.owner.adTitle, this.owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.slotId, 4, this.owner.adSourceId);
         if (!this.owner.delayedShowScheduled && this.owner.adManager.isAdEnabled()) {
            AdController controller = this.owner.adManager;
            int delay = controller.showDelayMs;
            // A delayed show is scheduled only when the configured delay is over 2000 ms; 1500 ms
            // schedules nothing, and 2500 ms schedules a show 2500 ms later.
            if (delay > 2000) {
               this.owner.delayedShowScheduled = true;
               controller.showAfterDelay(this.owner.activity, delay);
            }
         }

         // The click report is skipped when the loader is marked installed.
         if (!this.owner.clickReported && !this.owner.installed && this.owner.adManager.isAdEnabled()) {
            FeedAdLoader loader = this.owner;
            loader.clickReported = true;
            AdController loaderManager = loader.adManager;
            Activity loaderActivity = this.owner.activity;
            String loaderPosId = this.owner.posId;
            loaderManager.reportClick(loaderActivity, loaderPosId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.adSourceId, this.owner.adTitle, this.owner.slotId);
         }

         String keyPrefix = AdShowCounter.keyPrefix;
         Globals.helper.incrementCounter(this.owner.activity, 3);
      }

      // Views are destroyed on every click, including repeated ones.
      this.owner.adManager.destroyViews();
   }

   @Override
   public final void onAdError(MMFeedAd ad, MMAdError error) {
      String errorCode;
      // A null error is reported with an empty error code rather than throwing.
      if (error != null) {
         errorCode = error.externalErrorCode;
      } else {
         errorCode = "";
      }

      AdController manager = this.owner.adManager;
      AdCallback callback = this.owner.callback;
      // The failure goes to the callback as result 3, sent through the controller's main handler.
      StringDecoder.reportError(callback, errorCode, 3, manager.mainHandler);
      this.owner.adManager.reportAdEvent(this.owner.activity, this.owner.posId, this.owner.adTitle, this.owner.adSourceId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.slotId, 3, StringDecoder.describeError(error, ""));
   }

   @Override
   public final void onAdClosed(MMFeedAd ad) {
      AdController manager = this.owner.adManager;
      AdCallback callback = this.owner.callback;
      String eventTag = AdController.TAG;
      manager.notifyAdResult(callback, 2);
      // elapsedRealtime is monotonic since boot, so later time-since-dismiss checks are not
      // affected by wall-clock changes.
      this.owner.adManager.lastDismissTime = SystemClock.elapsedRealtime();
   }
}
