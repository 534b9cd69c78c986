/*
 * Lays out one native unified ad. bindAd adds a container holding a vertical column made of a
 * media area and an action button, plus a close icon pinned to the top right. The ad's pattern
 * type decides whether the video view or a loaded image is shown, and for app ads the app status
 * chooses the button text. The column and the button are collected in clickableViews, which
 * getClickableViews returns along with the media view and the container created by bindAd.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.brivifen.ads.ImageLoader;
import com.brivifen.ads.RemoveViewClickListener;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：广点通信息流
 */
public final class NativeAdView2 extends AdFrameView {

  /**
   * These view fields are set by bindAd; before that call the getters return null.
   */
  public MediaView mediaView;
  public LinearLayout contentLayout;
  public NativeUnifiedADData nativeAd;
  public NativeAdContainer adContainer;

  public View.OnClickListener closeListener;
  /**
   * Holds the column and the button after bindAd; getClickableViews returns this same list, not a
   * copy.
   */
  public final ArrayList clickableViews = new ArrayList();

  public NativeAdView2(Context context) {
    super(context);
  }

  public final int dpToPx(float value) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
  }

  /**
   * Only the bottom corners are rounded, so the button's top edge meets the media area above it
   * squarely.
   */
  private GradientDrawable getDownloadViewGradientDrawable() {
    int strokeWidth = dpToPx(1);
    int roundRadius = dpToPx(5);
    int strokeColor = Color.parseColor(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    int fillColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    GradientDrawable gd = ShapeFactory.createColorDrawable(fillColor);
    gd.setCornerRadius(roundRadius);
    // The array holds x,y radius pairs for the top-left, top-right, bottom-right and bottom-left
    // corners, and it replaces the single radius set just before.
    gd.setCornerRadii(new float[]{0, 0, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius});
    gd.setStroke(strokeWidth, strokeColor);
    return gd;
  }

  /**
   * 获取可点击的组件
   *
   * @return View
   */
  public List<View> getClickableViews() {
    return clickableViews;
  }

  /**
   * 获取视频区域
   *
   * @return View
   */
  public MediaView getMediaView() {
    return mediaView;
  }

  /**
   * 获取广告容器
   *
   * @return View
   */
  public NativeAdContainer getNativeAdContainer() {
    return adContainer;
  }

  /**
   * 将广告渲染到父窗口
   *
   * @param nativeAd 广告数据实例
   * @param listener 事件监听器
   */
  public final void bindAd(final NativeUnifiedADData nativeAd, View.OnClickListener listener) {
    this.nativeAd = nativeAd;
    this.closeListener = listener;

    Context context = getContext();
    adContainer = new NativeAdContainer(context);
    FrameLayout.LayoutParams container = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    container.gravity = Gravity.CENTER;
    addView(adContainer, container);

    contentLayout = new LinearLayout(context);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setGravity(Gravity.CENTER);
    contentLayout.setBackgroundColor(Color.TRANSPARENT);

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins are 5 dp on the sides and 2 dp above and below the column.
    layoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
    layoutParams.gravity = Gravity.CENTER;
    adContainer.addView(contentLayout, layoutParams);
    // The whole column is clickable, so a tap on either the media area or the button counts.
    clickableViews.add(contentLayout);

    // 视频或图片容器
    FrameLayout mediaArea = new FrameLayout(getContext());
    mediaArea.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    contentLayout.addView(mediaArea);

    mediaView = new MediaView(context);
    mediaView.setBackgroundColor(Color.BLACK);

    ImageView contentImage = new ImageView(context);
    FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    contentImage.setBackgroundColor(Color.TRANSPARENT);
    contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
    mediaArea.addView(contentImage, linearParams);
    // The image and the media view share one frame; the pattern check below leaves only one of
    // them visible, and for any other type both stay visible.
    mediaArea.addView(mediaView, linearParams);

    // 不同类型的广告显示不同类型View
    int patternType = nativeAd.getAdPatternType();
    // Type 2 shows the video view, type 1 loads the single image URL, and type 3 loads the first
    // entry of the image list.
    if (patternType == 2) {
      contentImage.setVisibility(View.GONE);
      mediaView.setVisibility(View.VISIBLE);
    } else if (patternType == 1) {
      ImageLoader imageLoader = ImageLoader.getInstance(context);
      imageLoader.load(contentImage, nativeAd.getImgUrl());
      contentImage.setVisibility(View.VISIBLE);
      mediaView.setVisibility(View.GONE);
    } else if (patternType == 3) {
      ImageLoader imageLoader = ImageLoader.getInstance(context);
      imageLoader.load(contentImage, nativeAd.getImgList().get(0));
      contentImage.setVisibility(View.VISIBLE);
      mediaView.setVisibility(View.GONE);
    }

    TextView button = new TextView(context);
    button.setTextSize(18);
    button.setTextColor(Color.WHITE);
    button.setSingleLine(true);
    button.setGravity(Gravity.CENTER);
    int padding = dpToPx(5);
    button.setPadding(padding, padding, padding, padding);
    clickableViews.add(button);

    // Non-app ads get a fixed label; app ads pick a label by status, and status 4 puts the
    // getProgress value in front of a decoded suffix.
    if (!nativeAd.isAppAd()) {
      button.setText(StringDecoder.decode(new byte[]{},
          new byte[]{}));
    } else {
      int appStatus = nativeAd.getAppStatus();
      switch (appStatus) {
        case 0:
          button.setText(StringDecoder.decode(new byte[]{},
              new byte[]{}));
          break;
        case 1:
          button.setText(StringDecoder.decode(new byte[]{},
              new byte[]{}));
          break;
        case 2:
          button.setText(StringDecoder.decode(new byte[]{},
              new byte[]{}));
          break;
        case 4:
          button.setText(nativeAd.getProgress() + StringDecoder.decode(new byte[]{}, new byte[]{}));
          break;
        case 8:
          button.setText(StringDecoder.decode(new byte[]{},
              new byte[]{}));
          break;
        case 16:
          button.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
          break;
        default:
          button.setText(StringDecoder.decode(new byte[]{},
              new byte[]{}));
          break;
      }
    }
    button.setBackgroundDrawable(getDownloadViewGradientDrawable());
    button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    contentLayout.addView(button);

    // 关闭按钮，位于右上角
    int closePadding = dpToPx(4f);
    int closeSize = dpToPx(15f);
    View closeView = new CloseIconView(getContext());
    closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
    closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
    // Without a given listener, the close view gets a RemoveViewClickListener built around this
    // view.
    if (closeListener == null) {
      closeListener = new RemoveViewClickListener(this);
    }
    closeView.setOnClickListener(closeListener);
    adContainer.addView(closeView, closeParams);
  }
}
