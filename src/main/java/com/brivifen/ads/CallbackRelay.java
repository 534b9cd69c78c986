/*
 * Relays ad result codes to a wrapped callback, adding follow-up codes: result 1 is followed by 6,
 * and results 3 or 7 are followed by 8. Each result is queued on the owner's mainHandler as a
 * CallbackResultTask, so the wrapped callback receives results later in posting order rather than
 * inside this call. The two flags are shared across calls, so the follow-up codes and repeated 6s
 * are suppressed after the first time.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class CallbackRelay extends AdCallback {
   public final AdHost owner;
   public final AdCallback callback;
   /**
    * Set once result 6 has been queued, whether it arrived directly or as the follow-up to result
    * 1.
    */
   public boolean handled;
   /**
    * Set once 6 or 8 has been queued; after a direct 6, a later 3 or 7 adds no 8.
    */
   public boolean finished;

   public CallbackRelay(AdHost owner, AdCallback callback) {
      super();
      this.handled = false;
      this.finished = false;
      this.owner = owner;
      this.callback = callback;
   }

   // Result 6 is delivered at most once; result 1 also delivers 6 and results 3 and 7 also deliver 8, each only once.
   @Override
   public final void result(int code) {
      try {
         AdCallback target = this.callback;
         if (6 == code) {
            if (!this.handled) {
               this.handled = true;
               this.finished = true;
               this.owner.mainHandler.post(new CallbackResultTask(target, code));
            }
         } else {
            this.owner.mainHandler.post(new CallbackResultTask(target, code));
         }

         // Trace: result 1 then 3 queues 1, 6, 3, 8, because result 1 sets handled but not
         // finished.
         if (1 == code) {
            if (!this.handled) {
               this.handled = true;
               AdHost host = this.owner;
               AdCallback followUpTarget = this.callback;
               host.mainHandler.post(new CallbackResultTask(followUpTarget, 6));
            }
         } else if (4 != code && (3 == code || 7 == code) && !this.finished) {
            this.finished = true;
            AdHost host = this.owner;
            AdCallback followUpTarget = this.callback;
            host.mainHandler.post(new CallbackResultTask(followUpTarget, 8));
         }
      } catch (Throwable ignored) {
      }

   }
}
