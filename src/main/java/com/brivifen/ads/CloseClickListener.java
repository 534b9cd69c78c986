package com.brivifen.ads;

import android.view.View;

import com.mi.mobilead.activity.WebViewActivity;

public final class CloseClickListener implements View.OnClickListener {
   public final WebViewActivity activity;

   public CloseClickListener(WebViewActivity a) {
      this.activity = a;
   }

   @Override
   public final void onClick(View v) {
      this.activity.finish();
   }
}
