package com.renbezo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.brivifen.ads.CallbackResultTask;
import com.brivifen.ads.AdClickForwarder;
import com.brivifen.ads.AdClickHandler2;
import com.brivifen.ads.AdClickListener3;
import com.brivifen.ads.AdManager;
import com.brivifen.ads.AdController;
import com.brivifen.ads.AdState;
import com.brivifen.ads.ClickListener;
import com.brivifen.ads.DensityUtil;
import com.brivifen.ads.ImageLoader;
import com.brivifen.ads.StringDecoder;
import com.brivifen.ads.ShapeFactory;

import org.json.JSONObject;

public final class AdCardView extends BaseAdView {
    public static final int DEFAULT_VALUE;
    public String webUrl;
    public String trackingUrl;
    public String videoUrl;
    public String mediaUrl;
    public String videoLink;
    public String deepLink;
    public int webViewHeight;
    public String adTitle;
    public String adDescription;
    public String appName;
    public String packageName;
    public long appSize;
    public String coverUrl;
    public boolean isLandscape = false;
    public boolean autoClose = false;
    public String adImageUrl;
    public String buttonText;
    public AdClickForwarder clickListener;
    public AdClickHandler2 adData;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_VALUE = 0;
    }

    public AdCardView(Context context) {
        super(context);
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1.0F);
        int cornerRadius = dpToPx(5.0F);
        int strokeColor = Color.parseColor(StringDecoder.decode(new byte[0], new byte[0]));
        GradientDrawable drawable = ShapeFactory.createColorDrawable(Color.parseColor(StringDecoder.decode(new byte[0], new byte[0])));
        drawable.setCornerRadius((float) cornerRadius);
        drawable.setCornerRadii(new float[]{(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius});
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private GradientDrawable getExitViewGradientDrawable() {
        int strokeWidth = dpToPx(1.0F);
        int cornerRadius = dpToPx(5.0F);
        int strokeColor = Color.GRAY;
        GradientDrawable drawable = ShapeFactory.createColorDrawable(Color.GRAY);
        drawable.setCornerRadius((float) cornerRadius);
        drawable.setCornerRadii(new float[]{(float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius, (float) cornerRadius});
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    @Override
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final void bindData(JSONObject ad, AdClickHandler2 handler, AdClickForwarder listener) {
        this.adData = handler;
        this.clickListener = listener;
        boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.isLandscape = landscape;
        adImageUrl = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        coverUrl = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        adTitle = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        appName = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        packageName = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        appSize = ad.optLong(StringDecoder.decode(new byte[0], new byte[0]));
        videoUrl = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        mediaUrl = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        deepLink = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        adDescription = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        webViewHeight = ad.optInt(StringDecoder.decode(new byte[0], new byte[0]), 300);
        ad.optDouble(StringDecoder.decode(new byte[0], new byte[0]), 1.0D);
        autoClose = ad.optInt(StringDecoder.decode(new byte[0], new byte[0]), 0) == 1;
        webUrl = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        videoLink = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        trackingUrl = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        buttonText = ad.optString(StringDecoder.decode(new byte[0], new byte[0]));
        boolean hasNoContent = TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(mediaUrl) && TextUtils.isEmpty(webUrl) && (TextUtils.isEmpty(videoLink) || TextUtils.isEmpty(trackingUrl));
        if (hasNoContent) {
            // Nothing to show: report the failure and build no views
            if (adData != null) {
                AdClickHandler2 h = adData;
                StringDecoder.decode(new byte[0], new byte[0]);
                String src = AdController.TAG;
                AdState.manager.reportAdEvent(h.context, "", h.slotId, h.sourceName, StringDecoder.decode(new byte[0], new byte[0]), h.codeId, 3, "");
                AdManager adManager = h.loader;
                AdCallback callback = h.callback;
                adManager.mainHandler.post(new CallbackResultTask(callback, 3));
            }
            return;
        }
        Context context = getContext();
        AdClickListener3 cardClickListener = new AdClickListener3(this);
        setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[0], new byte[0])));

        int padding10 = DensityUtil.dpToPx(context, 10.0F);
        int padding5 = (int) (5.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        LinearLayout outerContainer = new LinearLayout(context);
        addView(outerContainer, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -2);
        addView(contentLayout, contentParams);

        Context ctx = getContext();
        try {
            ViewGroup.LayoutParams params;
            if (isLandscape) {
                params = contentLayout.getLayoutParams();
                android.util.DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
                int w = metrics.widthPixels;
                int h = metrics.heightPixels;
                params.width = (int) (1.2F * (float) (w > h ? h : w));
                params.height = -2;
            } else {
                params = contentLayout.getLayoutParams();
                android.util.DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
                int w = metrics.widthPixels;
                int h = metrics.heightPixels;
                params.width = (w > h ? h : w) / 10 * 9;
                params.height = -2;
            }
        } catch (Throwable t) {
            // keep the default size and go on building the card
        }

        if (!TextUtils.isEmpty(webUrl)) {
            float density = context.getResources().getDisplayMetrics().density;
            WebView webView = StringDecoder.createWebView(context, adData);
            ViewGroup.LayoutParams webParams = new ViewGroup.LayoutParams(-1, (int) ((float) webViewHeight * context.getResources().getDisplayMetrics().density + 0.5F));
            webView.setLayoutParams(webParams);
            contentLayout.addView(webView);
            if (webUrl.startsWith(StringDecoder.decode(new byte[0], new byte[0])) || webUrl.startsWith(StringDecoder.decode(new byte[0], new byte[0]))) {
                webView.loadUrl(webUrl);
            } else {
                webView.loadDataWithBaseURL(null, webUrl, StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), null);
            }
        } else {
            FrameLayout frameLayout = new FrameLayout(getContext());
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, -2);
            frameLayout.setLayoutParams(frameParams);
            frameParams.topMargin = padding5;
            frameParams.weight = 1.0F;
            contentLayout.addView(frameLayout);

            ImageView coverImage = new ImageView(context);
            FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(-1, -2);
            coverImage.setLayoutParams(coverParams);
            coverImage.setBackgroundColor(Color.TRANSPARENT);
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            coverImage.setAdjustViewBounds(true);
            frameLayout.addView(coverImage);

            boolean hasCover = false;
            if (!TextUtils.isEmpty(coverUrl)) {
                hasCover = true;
                ImageLoader.getInstance(context).load(coverImage, coverUrl);
            } else {
                coverImage.setVisibility(View.GONE);
            }

            LinearLayout adImageContainer = new LinearLayout(context);
            adImageContainer.setOrientation(LinearLayout.VERTICAL);
            adImageContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            adImageContainer.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
            containerParams.setMargins(0, dpToPx(10.0F), 0, dpToPx(10.0F));
            contentLayout.addView(adImageContainer, containerParams);

            if (!hasCover) {
                boolean isSmallScreen = DensityUtil.getScreenHeightDp(context) < 360;
                ImageView adImage = new ImageView(context);
                int width = isSmallScreen ? 70 : 100;
                int height = isSmallScreen ? 70 : 100;
                LinearLayout.LayoutParams adImageParams = new LinearLayout.LayoutParams(dpToPx((float) width), dpToPx((float) height));
                adImage.setLayoutParams(adImageParams);
                adImage.setBackgroundColor(Color.TRANSPARENT);
                adImageContainer.addView(adImage);
                ImageLoader.getInstance(context).load(adImage, adImageUrl);
            }

            LinearLayout textContainer = new LinearLayout(context);
            textContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
            textParams.setMargins(dpToPx(10.0F), 0, dpToPx(5.0F), 0);
            textParams.weight = 1.0F;
            adImageContainer.addView(textContainer, textParams);

            String text = TextUtils.isEmpty(adTitle) ? appName : adTitle;
            TextView textView = new TextView(context);
            textView.setTextSize(18.0F);
            textView.setTextColor(Color.BLACK);
            textView.setText(text);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            textView.setLayoutParams(textLayoutParams);
            textLayoutParams.topMargin = padding10;
            textLayoutParams.gravity = Gravity.CENTER;
            textContainer.addView(textView);

            TextView adLabel = new TextView(context);
            adLabel.setTextSize(10.0F);
            adLabel.setTextColor(Color.WHITE);
            adLabel.setSingleLine(true);
            adLabel.setText(StringDecoder.decode(new byte[0], new byte[0]));
            adLabel.setBackgroundColor(Color.BLACK);
            adLabel.getBackground().setAlpha(60);
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
            labelParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            addView(adLabel, labelParams);

            LinearLayout buttonContainer = new LinearLayout(context);
            LinearLayout.LayoutParams buttonContainerParams = new LinearLayout.LayoutParams(-1, -2);
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.addView(buttonContainer, buttonContainerParams);

            TextView cancelBtn = new TextView(context);
            cancelBtn.setTextSize(18.0F);
            cancelBtn.setTextColor(Color.WHITE);
            cancelBtn.setSingleLine(true);
            cancelBtn.setGravity(Gravity.CENTER);
            cancelBtn.setPadding(padding5, padding5, padding5, padding5);
            cancelBtn.setText(StringDecoder.decode(new byte[0], new byte[0]));
            cancelBtn.setBackground(getExitViewGradientDrawable());
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(-1, -2);
            cancelParams.weight = 1.0F;
            cancelParams.topMargin = padding10;
            cancelParams.leftMargin = padding10;
            cancelParams.rightMargin = padding10;
            cancelParams.bottomMargin = dpToPx(20.0F);
            cancelBtn.setLayoutParams(cancelParams);
            buttonContainer.addView(cancelBtn);
            cancelBtn.setOnClickListener(clickListener);

            TextView actionBtn = new TextView(context);
            actionBtn.setTextSize(18.0F);
            actionBtn.setTextColor(Color.WHITE);
            actionBtn.setSingleLine(true);
            actionBtn.setGravity(Gravity.CENTER);
            int btnPadding = dpToPx(5.0F);
            actionBtn.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
            String btnText = StringDecoder.decode(new byte[0], new byte[0]);
            if (TextUtils.isEmpty(btnText)) {
                actionBtn.setVisibility(View.GONE);
            } else {
                actionBtn.setText(btnText);
            }
            actionBtn.setBackground(getDownloadViewGradientDrawable());
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-1, -2);
            actionParams.weight = 1.0F;
            actionParams.topMargin = padding10;
            actionParams.leftMargin = padding10;
            actionParams.rightMargin = padding10;
            actionParams.bottomMargin = dpToPx(20.0F);
            actionBtn.setLayoutParams(actionParams);
            buttonContainer.addView(actionBtn);
        }

        int closePadding = dpToPx(3.0F);
        int closeSize = dpToPx(14.0F);
        CloseIconView closeIcon = new CloseIconView(getContext());
        closeIcon.setPadding(closePadding, closePadding, closePadding, closePadding);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeIcon.setOnClickListener(new ClickListener(this));
        addView(closeIcon, closeParams);

        if (TextUtils.isEmpty(webUrl)) {
            setOnClickListener(cardClickListener);
        }

        if (adData != null) {
            String src = AdController.TAG;
            AdState.manager.reportAdEvent(adData.context, "", adData.slotId, adData.sourceName, StringDecoder.decode(new byte[0], new byte[0]), adData.codeId, 1, "");
            AdManager adManager = adData.loader;
            AdCallback callback = adData.callback;
            adManager.mainHandler.post(new CallbackResultTask(callback, 1));
        }
    }
}
