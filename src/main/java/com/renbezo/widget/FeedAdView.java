package com.renbezo.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.brivifen.ads.AdController;
import com.brivifen.ads.AdSettings;
import com.brivifen.ads.AdState;
import com.brivifen.ads.DensityUtil;
import com.brivifen.ads.DispatchClickListener;
import com.brivifen.ads.FeedAdListenerProxy;
import com.brivifen.ads.FeedVideoListener;
import com.brivifen.ads.ImageLoader;
import com.brivifen.ads.RemoveViewClickListener;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * flow ad
 */
public final class FeedAdView extends DragFrameLayout {
    public final int starCount = 5;
    public boolean isLandscape = false;
    public View.OnClickListener close;
    public MMFeedAd feedAd;
    public FrameLayout contentLayout;
    public ObjectAnimator animator;
    public FeedAdListenerProxy interactionListener;

    public FeedAdView(Context context) {
        super(context);
    }

    // round corner drawable bg
    private GradientDrawable getDownloadViewGradientDrawable() {
        int cornerRadiusPx = dpToPx(20f);
        // stroke
        int pixels = dpToPx(1f);

        int strokeColor = Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{}));//边框颜色
        //边框背景色  填充色
        GradientDrawable gdDrawable = ShapeFactory.createColorDrawable(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        gdDrawable.setCornerRadius(cornerRadiusPx);//设置圆角半径
        //设置圆角半径(支持分别设置四个角) 从左上角顺时针开始，每两个数字构成一个角的横纵半径
        gdDrawable.setCornerRadii(new float[]{cornerRadiusPx, cornerRadiusPx,
                cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx});
        gdDrawable.setStroke(pixels, strokeColor);//第一个参数为描边宽度，第二个参数为描边颜色
        return gdDrawable;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isLandscape && animator != null) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void bind(MMFeedAd feedAd, FeedAdListenerProxy mmNativeInteractionListener,
              View.OnClickListener l) {
        this.feedAd = feedAd;
        this.interactionListener = mmNativeInteractionListener;
        close = l;
        Configuration mConfiguration = getContext().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        isLandscape = ori == Configuration.ORIENTATION_LANDSCAPE; //横屏

        Context context = getContext();
        int dp = DensityUtil.dpToPx(context, 10f);

        int screenPadding = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
        contentLayout = new FrameLayout(context);
        FrameLayout.LayoutParams rootLayoutParam = new FrameLayout.LayoutParams(-1, -1);
        this.addView(contentLayout, rootLayoutParam);

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(-1, -1);

        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        rootLayoutParams.width = screenWidth;
        rootLayoutParams.height = DensityUtil.getRealScreenHeight(context);

        contentLayout.addView(rootLayout, rootLayoutParams);

        // image
        FrameLayout imageContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams imageLayoutParam = new LinearLayout.LayoutParams(-1, -2);
        imageContainer.setLayoutParams(imageLayoutParam);
        rootLayout.addView(imageContainer);

        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(-1, -2);
        imageView.setLayoutParams(param1);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageContainer.addView(imageView);

        // video
        if (FeedAdView.this.feedAd.getPatternType() == 5) {
            View videoView = FeedAdView.this.feedAd.getVideoView(context);
            FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams(-1, -2);
            videoView.setLayoutParams(videoLayoutParam);
            imageContainer.addView(videoView);

            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            if (FeedAdView.this.feedAd.getImageList() != null && FeedAdView.this.feedAd.getImageList().size() > 0) {
                MMAdImage img = FeedAdView.this.feedAd.getImageList().get(0);
                ImageLoader.getInstance(context).load(imageView, img.getUrl());
            } else if (FeedAdView.this.feedAd.getIcon() != null) {
                MMAdImage img = FeedAdView.this.feedAd.getIcon();
                ImageLoader.getInstance(context).load(imageView, img.getUrl());
            }
        }

        // interaction
        List<View> clickViews = new ArrayList<>();
        clickViews.add(FeedAdView.this);

        // information
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER);
        infoLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout.LayoutParams param_info = new LinearLayout.LayoutParams(-1, -1);
        param_info.weight = 1;
        param_info.setMargins(0, dpToPx(10f), 0, dpToPx(10f));
        rootLayout.addView(infoLayout, param_info);

        // icon image view
        boolean isLongSmallScreen = DensityUtil.getScreenHeightDp(context) < 360;
        ImageView iconIv = new ImageView(context);
        iconIv.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(isLongSmallScreen ? 70f : 100f),
                dpToPx(isLongSmallScreen ? 70f : 100f)));
        iconIv.setBackgroundColor(Color.TRANSPARENT);
        infoLayout.addView(iconIv);

        MMAdImage icon = feedAd.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            ImageLoader.getInstance(context).load(iconIv, icon.getUrl());
        } else {
            iconIv.setVisibility(GONE);
        }

        // text
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param_text = new LinearLayout.LayoutParams(-1, -2);
        param_text.setMargins(dpToPx(10f), 0, dpToPx(5f), 0);
        param_text.weight = 1;
        infoLayout.addView(textLayout, param_text);


        String title = feedAd.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = feedAd.getDescription();
        }
        TextView titleView = new TextView(context);
        titleView.setTextSize(18f);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleView.setLayoutParams(titleParams);
        titleParams.topMargin = dp;
        titleParams.gravity = Gravity.CENTER;
        textLayout.addView(titleView);


        // brand

        String tabName = feedAd.getBrand();
        TextView tabNameTv = new TextView(context);
        tabNameTv.setTextSize(10f);
        tabNameTv.setTextColor(Color.WHITE);
        tabNameTv.setSingleLine(true);
        String adTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        tabNameTv.setText(adTag);
        tabNameTv.setBackgroundColor(Color.BLACK);
        tabNameTv.getBackground().setAlpha(60);

        FrameLayout.LayoutParams param_tabName = new FrameLayout.LayoutParams(-2, -2);
        param_tabName.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageContainer.addView(tabNameTv, param_tabName);

        // stars
        int totalCount = starCount;
        LinearLayout mStarView = new LinearLayout(context);
        mStarView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout mStarContainer = new LinearLayout(context);
        mStarContainer.setOrientation(LinearLayout.HORIZONTAL);
        TextView mRatingText = new TextView(context);
        mRatingText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        mRatingText.setTextColor(0xFFFF9933);

        mRatingText.setTextSize(20f);
        mRatingText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams param_rat = new LinearLayout.LayoutParams(-1, -1);
        mRatingText.setLayoutParams(param_rat);
        param_rat.gravity = Gravity.CENTER_VERTICAL;
        mStarView.addView(mRatingText);
        mStarView.addView(mStarContainer);

        int size = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < 5; i++) {
            ShapeIconView starView = new ShapeIconView(context);
            starView.setIndex(i);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
            starView.setLayoutParams(param);
            if (i < totalCount) {
                starView.chosen = true;
                starView.invalidate();
            } else {
                starView.setNoChooseFill(false);
            }
            mStarContainer.addView(starView);
        }

        LinearLayout.LayoutParams params_star = new LinearLayout.LayoutParams(-2, -2);
        params_star.gravity = Gravity.CENTER;

        if (isLandscape) {
            params_star.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            infoLayout.addView(mStarView, params_star);
        } else {
            params_star.topMargin = dp;
            rootLayout.addView(mStarView, params_star);
        }


        // cta
        TextView downloadButton = new TextView(context);

        downloadButton.setTextSize(18f);
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setSingleLine(true);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setTypeface(Typeface.DEFAULT_BOLD);

        int padding10 = dpToPx(10f);
        downloadButton.setPadding(padding10, padding10, padding10, padding10);

        String CTA_text = feedAd.getCTAText();
        if (TextUtils.isEmpty(CTA_text)) {
            downloadButton.setVisibility(GONE);
        } else {
            downloadButton.setText(CTA_text);
        }
        downloadButton.setBackgroundDrawable(getDownloadViewGradientDrawable());

        FrameLayout.LayoutParams param_dll = new FrameLayout.LayoutParams(-1, -2);
        param_dll.topMargin = dp;
        param_dll.leftMargin = screenPadding;
        param_dll.rightMargin = screenPadding;
        param_dll.bottomMargin = dpToPx(60f);
        downloadButton.setLayoutParams(param_dll);

        rootLayout.addView(downloadButton);
        animator = StringDecoder.createAnimator(downloadButton);
        animator.setRepeatCount(100);

        if (isLandscape) {
            infoLayout.setVisibility(GONE);
            downloadButton.setVisibility(GONE);
        }

        List<View> cta = new ArrayList<>();
        cta.add(downloadButton);

        FrameLayout.LayoutParams videoParam = new FrameLayout.LayoutParams(0, 0);
        FeedAdView.this.feedAd.registerView(context, FeedAdView.this, this.contentLayout,
                clickViews, cta,
                videoParam, FeedAdView.this.interactionListener, new FeedVideoListener());

        // close button
        boolean settingsEnabled = AdSettings.initialized;
        String adPosSetName = AdController.TAG;
        AdController ins = AdState.manager;
        if (ins.isAdEnabled() && !ins.compactCloseDisabled) {
            ViewGroup parent = contentLayout;
            int closeBtnPadding = dpToPx(3f);
            int closeBtnSize = dpToPx(12f);
            View closeView = new CloseIconView(getContext());
            closeView.setPadding(closeBtnPadding, closeBtnPadding,
                    closeBtnPadding, closeBtnPadding);
            FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(closeBtnSize, closeBtnSize);
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            layoutParams.rightMargin = dpToPx(7f);
            layoutParams.topMargin = DensityUtil.getStatusBarHeight(getContext()) + layoutParams.rightMargin;

            if (close == null) {
                close = new RemoveViewClickListener(FeedAdView.this);
            }
            if (!(ins.isAdEnabled() && ins.matchesRule(3, ins.switchKey, true))) {
                closeView.setOnClickListener(close);
            }

            parent.addView(closeView, layoutParams);
        } else {
            ViewGroup parent = contentLayout;
            int closeBtnPadding = dpToPx(4f);
            int closeBtnSize = dpToPx(16f);
            View closeView = new CloseIconView(getContext());
            closeView.setPadding(closeBtnPadding, closeBtnPadding,
                    closeBtnPadding, closeBtnPadding);
            FrameLayout.LayoutParams layoutParams
                    = new FrameLayout.LayoutParams(closeBtnSize, closeBtnSize);

            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            layoutParams.rightMargin = dpToPx(7f);
            layoutParams.topMargin = DensityUtil.getStatusBarHeight(getContext()) + layoutParams.rightMargin;
            if (close == null) {
                close = new DispatchClickListener();
            }
            closeView.setOnClickListener(close);
            parent.addView(closeView, layoutParams);
        }
    }
}
