/*
 * Builds a native ad card from a JSON description. bindData stores the listener and reads all
 * fields. If there is nothing to open (no target, click or deep link URL, no web content, and not
 * both media fields), it reports a close and stops. Otherwise it calls buildLayout, then adds a
 * close button and, for the native layout only, a whole-card click listener. buildLayout either
 * hosts a WebView for webContent or composes an icon, title, subtitle, action button and label. It
 * then reports a show event and posts a result callback. Any Throwable inside bindData's try block
 * also ends in reportClose.
 */
package com.renbezo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.brivifen.ads.AdController;
import com.brivifen.ads.AdClickListener2;
import com.brivifen.ads.AdInteractionListener;
import com.brivifen.ads.CallbackResultTask;
import com.brivifen.ads.AdManager;
import com.brivifen.ads.AdState;
import com.brivifen.ads.DensityUtil;
import com.brivifen.ads.DismissClickListener;
import com.brivifen.ads.ImageLoader;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.StringDecoder;
import com.brivifen.ads.CardClickListener;

import org.json.JSONObject;

public final class NativeAdCardView extends com.renbezo.widget.BaseAdView {
    public static final int FLAG_NONE = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String actionText;
    public String iconUrl;
    public String title;
    public String subtitle;
    /**
     * Card height in dp from JSON, default 80; getHeightDp clamps it for the icon, but the WebView
     * branch uses the raw value.
     */
    public int heightDp;
    /**
     * Icon width to height ratio; getScale replaces a non-positive value with 1.
     */
    public double scaleFactor;
    public String clickUrl;
    public String deepLink;
    public String landingPage;
    public String webContent;
    public String mediaUrl;
    public String mediaCode;
    public long expireTime;
    public String targetUrl;
    public String extra;
    public boolean videoEnabled = false;
    /**
     * Set in bindData and used for WebView creation, event reporting and close reports; when null,
     * nothing is reported.
     */
    public AdInteractionListener adData;

    public NativeAdCardView(Activity activity) {
        super(activity);
    }

    /**
     * 创建下载控件渐变图形
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidthPix = dpToPx(1);  //描边宽度
        int strokeRadiusPix = dpToPx(5); //描边圆角半径
        String strokeColor = StringDecoder.decode(new byte[]{}, new byte[]{});
        GradientDrawable gradientDrawable = ShapeFactory.createColorDrawable(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));    //设置背景色
        gradientDrawable.setCornerRadius(strokeRadiusPix);
        gradientDrawable.setStroke(strokeWidthPix, Color.parseColor(strokeColor));
        return gradientDrawable;
    }

    public int getHeightDp() {
        // Clamps to the range 60 to 150: 40 gives 60, 80 stays 80, 200 gives 150.
        return heightDp <= 60 ? 60 : (heightDp >= 150 ? 150 : heightDp);
    }

    public double getScale() {
        // The correction is written back to the field, so later reads also see 1 instead of 0 or a
        // negative value.
        this.scaleFactor = this.scaleFactor<= 0 ? 1 : this.scaleFactor;
        return scaleFactor;
    }


    public final void buildLayout(Context ctx) {
        int margins = dpToPx(5);

        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        int width;
        try {

            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            // Uses the shorter screen side so the card fits in either orientation; 1080x2340 gives
            // 1080.
            width = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        } catch (Throwable th) {
            // If reading display metrics fails, the width falls back to 300dp.
            width = DensityUtil.dpToPx(ctx, 300);
        }

        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        addView(layout, layoutParams);

        // Non-empty web content replaces the whole native layout with a WebView.
        if (!TextUtils.isEmpty(webContent)) {
            WebView webView = StringDecoder.createWebView(ctx, adData);

            // Converts dp to px, rounding half up: 75dp at density 2.625 is 196.875, plus 0.5
            // gives 197.
            int px = (int) (heightDp * ctx.getResources().getDisplayMetrics().density + 0.5f);
            webView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, px));
            layout.addView(webView);


            // Content that starts with either decoded prefix is loaded as a URL. Anything else is
            // rendered as inline markup with the decoded MIME type and encoding and a null base
            // URL.
            if (webContent.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || webContent.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                webView.loadUrl(webContent);
            } else {
                webView.loadDataWithBaseURL(null, webContent, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }
        } else {
            // The icon is 10dp shorter than the clamped card height; with heightDp 80, scale 1.5
            // and density 2 that is 140px high and 210px wide.
            int iconSize = dpToPx(getHeightDp() - 10);
            double scaleFactor = getScale();
            int iconWidthSize = (int)(iconSize * scaleFactor);
            ImageView icon = new ImageView(ctx);
            icon.setLayoutParams(new LinearLayout.LayoutParams(iconWidthSize, iconSize));

            // The gray background shows until ImageLoader fills the icon.
            icon.setBackgroundColor(Color.GRAY);
            layout.addView(icon);

            ImageLoader imageLoader = ImageLoader.getInstance(ctx);
            imageLoader.load(icon, iconUrl);

            LinearLayout main = new LinearLayout(ctx);
            main.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.MarginLayoutParams mainParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mainParams.setMargins(dpToPx(10), 0, dpToPx(5), 0);
            layout.addView(main, mainParams);

            TextView titleText = new TextView(ctx);
            titleText.setTextSize(18f);
            titleText.setTextColor(Color.BLACK);
            titleText.setSingleLine(true);
            titleText.setText(title);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleText.setLayoutParams(titleParams);
            main.addView(titleText);

            TextView subTitleText = new TextView(ctx);
            subTitleText.setTextSize(12f);
            subTitleText.setTextColor(Color.GRAY);
            subTitleText.setSingleLine(true);
            subTitleText.setText(subtitle);

            LinearLayout.LayoutParams subTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            subTitleParams.topMargin = dpToPx(2);
            subTitleText.setLayoutParams(subTitleParams);

            main.addView(subTitleText);

            // The action button and the label are added to this frame, not to the row, so they
            // overlay the row's right side.
            TextView downbtn = new TextView(ctx);
            downbtn.setTextSize(14f);
            downbtn.setTextColor(Color.WHITE);
            downbtn.setSingleLine(true);
            // The button text is a decoded fixed string, not actionText from the JSON.
            downbtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            GradientDrawable backgroundDrawable = getDownloadViewGradientDrawable();   //获取按钮背景渐变图形

            downbtn.setBackground(backgroundDrawable);

            FrameLayout.LayoutParams downLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            downLayoutParams.rightMargin = dpToPx(30);
            downLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            downbtn.setPadding(dpToPx(5), dpToPx(4), dpToPx(5), dpToPx(4));
            downbtn.setLayoutParams(downLayoutParams);
            addView(downbtn);

            // Small label pinned to the bottom-right corner with 5dp margins.
            TextView ad = new TextView(ctx);
            ad.setTextSize(10f);
            ad.setTextColor(Color.GRAY);
            ad.setSingleLine(true);
            ad.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            adParams.bottomMargin = margins;
            adParams.rightMargin = margins;
            ad.setLayoutParams(adParams);
            addView(ad);
        }

        // Reached in both branches once views exist: reports the show event with count 1 and posts
        // CallbackResultTask with 1 to the manager's handler, so the callback runs after
        // buildLayout returns.
        if (this.adData != null) {
            AdInteractionListener data = this.adData;
            String platform = AdController.TAG;
            AdState.manager.reportAdEvent(data.activity, "", data.placementId, data.slotId, StringDecoder.decode(new byte[]{}, new byte[]{}), data.adTag, 1, "");
            AdManager adManager = data.manager;
            AdCallback callback = data.callback;
            adManager.mainHandler.post(new CallbackResultTask(callback, 1));
        }
    }


    public final void bindData(JSONObject info, AdClickListener2 listener) {
        // The cast sits outside the try, so a listener of another type throws ClassCastException
        // to the caller with no close report.
        this.adData = (AdInteractionListener) listener;

        // Also outside the try: an invalid decoded color propagates to the caller.
        setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

        try {
            // Missing keys give "" for strings and 0 for expireTime. heightDp defaults to 80 and
            // scaleFactor to 1, and videoEnabled is true only for the value 1.
            this.iconUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.title = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.subtitle = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.actionText = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.expireTime = info.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.clickUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.deepLink = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.targetUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.landingPage = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.heightDp = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 80);
            this.scaleFactor = info.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            this.videoEnabled = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
            this.webContent = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mediaUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mediaCode = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.extra = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: only mediaUrl set without mediaCode, and all four other fields empty, is
            // rejected.
            if (TextUtils.isEmpty(this.targetUrl) && TextUtils.isEmpty(this.clickUrl) && TextUtils.isEmpty(this.deepLink) && TextUtils.isEmpty(this.webContent) && (TextUtils.isEmpty(this.mediaUrl) || TextUtils.isEmpty(this.mediaCode))) {
                if (adData != null) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Reports a close and returns before any view is added.
                    adData.reportClose();
                    return;
                }

                return;
            }

            // The layout is built first so the close button, added afterward, draws above it.
            buildLayout(getContext());
            int padding = dpToPx(3);
            int size = dpToPx(13);
            CloseIconView closeView = new CloseIconView(getContext());
            closeView.setAlpha(0.8f);
            closeView.setPadding(padding, padding, padding, padding);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            // Tapping the 13dp top-right close icon goes to DismissClickListener for this card.
            closeView.setOnClickListener(new DismissClickListener(this));

            addView(closeView, params);

            // The whole-card click is installed only for the native layout; a WebView card gets
            // none.
            if (TextUtils.isEmpty(this.webContent)) {
                setOnClickListener(new CardClickListener(this));
            }
        } catch (Throwable error) {
            if (adData != null) {
                String msg = error.getMessage();
                adData.reportClose();
            }
        }
    }
}
