package com.brivifen.ads;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
   public final Activity activity;

   public CloseClickListener(Activity a) {
      this.activity = a;
   }

   @Override
   public final void onClick(View v) {
      this.activity.finish();
   }
}
