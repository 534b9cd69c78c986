/*
 * A RelativeLayout meant to hold a feed ad, with public fields for the ad, a content frame, a
 * listener proxy and a close listener. The constructor only stores the given click listener as the
 * close listener. It also converts dp to pixels and builds a rounded, outlined background
 * drawable.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.brivifen.ads.ActionClickListener;
import com.brivifen.ads.FeedAdListenerProxy;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.StringDecoder;

public final class FeedAdView3 extends RelativeLayout {
  public MMFeedAd feedAd;
  public FrameLayout contentFrame;
  public FeedAdListenerProxy adHolder;
  public View.OnClickListener closeListener;

  public FeedAdView3(Context context, ActionClickListener clickListener) {
    super(context);
    this.closeListener = clickListener;
  }

  /**
   * Scales by the display density and truncates; for example, 5 dp at density 2.0 gives 10 px.
   */
  public final int dpToPx(float value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
  }

  private GradientDrawable getDownloadViewGradientDrawable() {
    // The stroke is 1 dp and the corner radius 5 dp; both colors are parsed from decoded strings.
    int strokeWidth = dpToPx(1);
    int roundRadius = dpToPx(5);
    int strokeColor = Color.parseColor(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    int fillColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    GradientDrawable gd = ShapeFactory.createColorDrawable(fillColor);
    gd.setCornerRadius(roundRadius);
    gd.setStroke(strokeWidth, strokeColor);
    return gd;
  }
}
