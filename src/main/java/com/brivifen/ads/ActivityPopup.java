package com.brivifen.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.renbezo.widget.DragFrameLayout;

public final class ActivityPopup extends PopupWindow {
   public final Activity activity;
   public final PopupKeyListener keyListener = new PopupKeyListener(this);
   public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(this);
   public int popupX;
   public int popupY;
   public DragFrameLayout contentView;

   public ActivityPopup(Activity activity, int x, int y) {
      super(activity);
      this.activity = activity;
      this.popupX = x;
      this.popupY = y;
      this.setFocusable(false);
      this.setWidth(-2);
      this.setHeight(-2);
      this.setBackgroundDrawable(new ColorDrawable(0));
      activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
   }

   // Ignored on purpose; the popup is closed only through dismissPopup().
   @Override
   public final void dismiss() {
   }

   public final void dismissPopup() {
      super.dismiss();

      try {
         this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
      } catch (Throwable ignored) {
      }

   }
}
