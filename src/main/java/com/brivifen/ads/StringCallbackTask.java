package com.brivifen.ads;

public final class StringCallbackTask implements Runnable {
   public final AsyncFetchTask session;
   public final String text;

   public StringCallbackTask(AsyncFetchTask session, String text) {
      this.session = session;
      this.text = text;
   }

   @Override
   public final void run() {
      StringCallback listener = this.session.listener;
      if (listener != null) {
         listener.onResult(this.text);
      }

   }
}
