package com.brivifen.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renbezo.widget.DragFrameLayout;

public final class RemoveViewClickListener2 implements View.OnClickListener {
   public final DragFrameLayout view;

   public RemoveViewClickListener2(DragFrameLayout view) {
      this.view = view;
   }

   @Override
   public final void onClick(View v) {
      View target = this.view;
      try {
         ViewParent parent = target.getParent();
         if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(target);
         }
      } catch (Throwable ignored) {
      }
   }
}
