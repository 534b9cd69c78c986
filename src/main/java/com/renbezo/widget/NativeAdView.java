/*
 * Builds one native ad inside this view from a JSON record and reports that it was shown.
 * bindAdData copies the record into the public fields, then builds exactly one body in priority
 * order: rich content in a sized WebView, else a full web page, else an image card with title, ad
 * tag and call-to-action button. A record with none of the content or click fields only triggers
 * reportAdShown, and nothing is built. Otherwise a full-size click catcher covers non-rich bodies,
 * a close button sits top-right, and a display event goes to AdState.manager and, through the
 * owner's main handler, to the request callback.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.brivifen.ads.AdManager;
import com.brivifen.ads.DensityUtil;
import com.brivifen.ads.PostClickListener;
import com.brivifen.ads.ViewClickHandler;
import com.brivifen.ads.StringDecoder;
import com.brivifen.ads.AdWebViewClient;
import com.brivifen.ads.AdController;
import com.brivifen.ads.AdState;
import com.brivifen.ads.AdClickListener2;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.ImageLoader;
import com.brivifen.ads.CallbackResultTask;
import com.brivifen.ads.AdClickHandler3;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 原生广告视图：根据 JSON 数据渲染富文本、网页或图文创意，并带有点击区域与关闭按钮。
 */
public final class NativeAdView extends BaseAdView {

    /**
     * Filled only by bindAdData; optString yields an empty string for a missing key, so the code
     * below tests these with TextUtils.isEmpty rather than for null.
     */
    public String iconUrl;
    public String imageUrl;
    public String webUrl;
    public String title;
    public String defaultTitle;
    public String appName;
    public String ctaText;
    /**
     * Zero when the key is absent, since optLong defaults to 0.
     */
    public long expiryTime;
    public String iframeUrl;
    public String htmlUrl;
    public String videoUrl;
    public String extraInfo;
    public String richContent;
    public String clickUrl;
    /**
     * Defaults to 300 dp and sets the rich WebView height only when the aspect-ratio rule cannot
     * apply.
     */
    public int webViewHeightDp;
    /**
     * Width over height, default 1.0; a value of 0 or below turns off ratio-based heights in both
     * WebView branches.
     */
    public double aspectRatio;
    /**
     * True only when the record's value is exactly 1; any other number or a missing key gives
     * false.
     */
    public boolean skipEnabled = false;
    /**
     * Recomputed on every bind from the current configuration and chooses which content-width rule
     * applies.
     */
    public boolean isLandscape = false;
    public String deepLinkUrl;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first bind that finds it null and reused by later binds, so one set
     * beforehand is kept.
     */
    public ViewClickHandler closeListener;
    /**
     * Context of the last bind; it can be null, and each use below checks for that before touching
     * it.
     */
    public AdClickHandler3 adInfo;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * 用指定 Activity 上下文构造广告视图。
     */
    public NativeAdView(Activity activity) {
        super(activity);
    }

    /**
     * Builds the call-to-action background with a 1 dp stroke and 5 dp corners; fill and stroke
     * colours come from decoded strings, and Color.parseColor throws IllegalArgumentException if
     * one cannot be parsed.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderWidth = dpToPx(1);
        int cornerRadius = dpToPx(5);

        String colors = StringDecoder.decode(new byte[]{}, new byte[]{});
        int strokeColor = Color.parseColor(colors);
        int pre = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

        GradientDrawable shape = ShapeFactory.createColorDrawable(pre);
        shape.setCornerRadius(cornerRadius);
        float radius = cornerRadius;
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        shape.setStroke(borderWidth, strokeColor);

        return shape;
    }

    /**
     * Truncates instead of rounding: at density 2.75, 5 dp gives 13.75, which becomes 13 px.
     */
    @Override
    public final int dpToPx(float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * 将 JSON 广告数据绑定到视图并完成渲染。
     *
     * @param info       广告数据 JSON
     * @param adInfo     广告请求上下文（含 callback，用于回传展示事件）
     */
    public final void bindAdData(JSONObject info, AdClickListener2 adInfo) {
        // The argument must be an AdClickHandler3 or null, otherwise this cast throws
        // ClassCastException before anything is built.
        this.adInfo = (AdClickHandler3) adInfo;

        int orientation = getContext().getResources().getConfiguration().orientation;
        // Read on each bind, so rebinding after a rotation picks the matching width rule.
        isLandscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        // Each key name is decoded at run time and then looked up with an opt method, so a missing
        // key never throws.
        iconUrl  = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imageUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webUrl   = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        title        = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        defaultTitle = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appName      = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        expiryTime   = info.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

        iframeUrl    = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        htmlUrl      = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoUrl     = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        extraInfo    = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        byte[] webViewHeight = {};
        // 300 dp is used when the key is missing or not numeric.
        webViewHeightDp = info.optInt(StringDecoder.decode(webViewHeight, new byte[]{}), 300);
        byte[] aspectRatioKey = {};
        aspectRatio     = info.optDouble(StringDecoder.decode(aspectRatioKey, new byte[]{}), 1.0);

        ctaText      = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipEnabled  = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;

        richContent  = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        clickUrl     = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        deepLinkUrl  = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 内容字段全部缺失 → 不渲染任何内容，仅通知请求方
        boolean emptyAll = TextUtils.isEmpty(videoUrl)
                && TextUtils.isEmpty(iframeUrl)
                && TextUtils.isEmpty(htmlUrl)
                && TextUtils.isEmpty(richContent)
                && (TextUtils.isEmpty(clickUrl) && TextUtils.isEmpty(deepLinkUrl));

        // Only these six fields count; a record that has just an image, icon or web URL still
        // returns here without building any views.
        if (emptyAll) {
            if (this.adInfo != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                this.adInfo.reportAdShown();
            }
            return;
        }

        // 主体区域的点击处理器
        PostClickListener clickHandler = new PostClickListener(this);

        setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

        Context context = getContext();
        int horizontalPadding = DensityUtil.dpToPx(context, 10);
        // Rounds to the nearest pixel, unlike dpToPx: at density 2.75 this gives 14 px where
        // dpToPx(5) gives 13.
        final int dp5 = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);

        // background
        LinearLayout background = new LinearLayout(context);
        LinearLayout.LayoutParams backgroundParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Added first and left empty, so it lies beneath everything added later.
        addView(background, backgroundParams);

        // content
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Its layout params are changed just below through getLayoutParams, which returns this
        // same contentLp object.
        addView(contentLayout, contentLp);

        // 按屏幕短边约束内容宽度（横屏 1.2 倍，竖屏 9/10），失败时为 -1
        int availableWidth;
        // Both rules start from the shorter screen side, so the width does not depend on how the
        // display metrics are oriented.
        if (isLandscape) {
            Context wrapperContext = getContext();
            try {
                ViewGroup.LayoutParams wrapperParams = contentLayout.getLayoutParams();
                DisplayMetrics metrics = wrapperContext.getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                // Example: 2340 × 1080 gives 1080 × 1.2 = 1296 px.
                availableWidth = (int) ((width > height ? height : width) * 1.2F);
                wrapperParams.width = availableWidth;
                wrapperParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } catch (Throwable e) {
                // -1 marks the width as unknown, which turns off the aspect-ratio heights below.
                availableWidth = -1;
            }
        } else {
            Context wrapperContext = getContext();
            try {
                ViewGroup.LayoutParams wrapperParams = contentLayout.getLayoutParams();
                DisplayMetrics metrics = wrapperContext.getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                // Integer division runs first: a 1085 px short side gives 1085 / 10 = 108, times 9
                // = 972.
                availableWidth = (width > height ? height : width) / 10 * 9;
                wrapperParams.width = availableWidth;
                wrapperParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } catch (Throwable e) {
                availableWidth = -1;
            }
        }

        // rich
        if (!TextUtils.isEmpty(richContent)) {
            // Example: 300 dp at density 3 is 900 px; with a width of 972 and aspectRatio 1.5, the
            // ratio rule replaces it with 972 / 1.5 = 648.
            int heightPx = (int) (webViewHeightDp * context.getResources().getDisplayMetrics().density + 0.5f);
            int finalWidth = availableWidth;
            if (finalWidth > 0 && aspectRatio > 0) {
                heightPx = (int) (finalWidth / aspectRatio);
            }

            // The WebView comes from StringDecoder.createWebView with the request context, not
            // from the settings block used in the web-page branch.
            WebView richWebView = StringDecoder.createWebView(context, this.adInfo);
            ViewGroup.LayoutParams webViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
            richWebView.setLayoutParams(webViewParams);
            contentLayout.addView(richWebView);

            // 根据内容类型加载
            String a = StringDecoder.decode(new byte[]{}, new byte[]{});
            String b = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Content that begins with either of two decoded prefixes is loaded as an address; any
            // other content is treated as inline markup.
            if (richContent.startsWith(a) || richContent.startsWith(b)) {
                richWebView.loadUrl(richContent);
            } else {
                String MIME_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
                String encoding = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With a null base URL the inline markup has no page origin for resolving relative
                // links.
                richWebView.loadDataWithBaseURL(null, richContent, MIME_TYPE, encoding, null);
            }
        } else if (!TextUtils.isEmpty(webUrl)) {
            // Starts as MATCH_PARENT in both directions; the height is replaced below when a width
            // and ratio are known.
            LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Context wvContext = getContext();
            WebView webView = new WebView(wvContext);
            contentLayout.addView(webView, webParams);

            // 按宽高比调整高度
            if (availableWidth > 0 && aspectRatio > 0) {
                int heightPx = (int) (availableWidth / aspectRatio);
                // webParams is the object already attached to the WebView, so the new height
                // applies at the first layout pass.
                webParams.height = heightPx;
            }

            // WebView设置
            WebSettings settings = webView.getSettings();
            // JavaScript, DOM storage and automatic window opening are on, while file access and
            // file-URL access are off.
            settings.setJavaScriptEnabled(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadWithOverviewMode(true);
            String cachePath = getContext().getCacheDir().getAbsolutePath();
            byte[] dbPathBytes = {};
            byte[] dbPathKey = {};
            for (int i = 0, k = 0; i < Math.min(dbPathBytes.length, dbPathKey.length); i++, k++) {
                if (k >= 8) {
                    k = 0;
                }
                dbPathBytes[i] ^= dbPathKey[k];
            }
            // The database path is the app cache directory followed by a suffix decoded in place
            // just above.
            settings.setDatabasePath(cachePath + new String(dbPathBytes, StandardCharsets.UTF_8));

            settings.setMediaPlaybackRequiresUserGesture(true);
            // Navigation callbacks go to AdWebViewClient, which receives both this view and the
            // WebView.
            webView.setWebViewClient(new AdWebViewClient(this, webView));
            webView.loadUrl(webUrl);
        } else {
            // 图文模式：大图（无大图时显示图标）+ 标题 + 按钮
            Context cardContext = getContext();
            // Holds the main image; the title, icon and button are added to contentLayout after
            // it.
            FrameLayout imageCard = new FrameLayout(cardContext);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardParams.topMargin = dp5;
            imageCard.setLayoutParams(cardParams);
            // cardParams is already attached to imageCard, so setting the weight here still takes
            // effect.
            cardParams.weight = 1.f;
            contentLayout.addView(imageCard);

            ImageView imageView = new ImageView(context);
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(imgParams);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            // FIT_XY with adjustViewBounds lets the height follow the loaded image's proportions
            // at full width.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageCard.addView(imageView);

            boolean hasImage;

            // hasImage depends only on imageUrl being non-empty, not on whether the load later
            // succeeds.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance(context).load(imageView, imageUrl);
                hasImage = true;
            } else {
                imageView.setVisibility(View.GONE);
                hasImage = false;
            }

            // footer
            LinearLayout footerLayout = new LinearLayout(context);
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            footerLayout.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footerParams.setMargins(0, dpToPx(10), 0, dpToPx(10));
            contentLayout.addView(footerLayout, footerParams);

            // 无大图时显示图标，小屏使用较小尺寸
            if (!hasImage) {
                // Screens under 360 dp tall get a 70 dp icon instead of 100 dp, leaving room for
                // the text and button.
                boolean isSmallScreen = DensityUtil.getScreenHeightDp(context) < 360;
                ImageView icon = new ImageView(context);
                int iconWidth = dpToPx(isSmallScreen ? 70 : 100);
                int iconHeight = dpToPx(isSmallScreen ? 70 : 100);
                icon.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
                icon.setBackgroundColor(Color.TRANSPARENT);
                footerLayout.addView(icon);

                // 加载 icon
                ImageLoader.getInstance(context).load(icon, iconUrl);
            }

            // text
            LinearLayout textContent = new LinearLayout(context);
            textContent.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(dpToPx(10), 0, dpToPx(5), 0);
            textParams.weight = 1.0f;
            footerLayout.addView(textContent, textParams);

            // title
            String titleText = TextUtils.isEmpty(title) ? defaultTitle : title;
            // Shows title, or defaultTitle when title is empty; if both are empty the view shows
            // no text.
            TextView titleView = new TextView(context);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setText(titleText);

            LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams(titleViewParams);
            // Reuses the 10 dp value defined earlier as horizontal padding, here as the gap above
            // the title.
            titleViewParams.topMargin = horizontalPadding;
            titleViewParams.gravity = Gravity.CENTER;
            textContent.addView(titleView);

            TextView adTag = new TextView(context);
            adTag.setTextSize(10);
            adTag.setTextColor(Color.WHITE);
            adTag.setSingleLine(true);
            byte[] adTagBytes = {-27, 86};
            byte[] adTagKey = {};
            // Decodes the label in place by XOR, reusing the key every 8 bytes; only the first
            // min(lengths) bytes change.
            for (int i = 0, k = 0; i < Math.min(adTagBytes.length, adTagKey.length); i++, k++) {
                if (k >= 8) {
                    k = 0;
                }
                adTagBytes[i] ^= adTagKey[k];
            }
            adTag.setText(new String(adTagBytes, StandardCharsets.UTF_8));
            adTag.setBackgroundColor(Color.BLACK);
            // Alpha 60 out of 255 makes the black label background about 24 percent opaque.
            adTag.getBackground().setAlpha(60);
            FrameLayout.LayoutParams adTagLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adTagLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Added to this view rather than to the image card, so it sits at the bottom-right of
            // the whole ad.
            addView(adTag, adTagLp);

            // download
            TextView downloadTextView = new TextView(context);
            downloadTextView.setTextSize(18);
            downloadTextView.setTextColor(Color.WHITE);
            downloadTextView.setSingleLine(true);
            downloadTextView.setGravity(Gravity.CENTER);
            int textPadding = dpToPx(5);
            downloadTextView.setPadding(textPadding, textPadding, textPadding, textPadding);
            // With no call-to-action text the button is hidden, but it still gets its background
            // and stays in the layout tree.
            if (TextUtils.isEmpty(ctaText)) {
                downloadTextView.setVisibility(View.GONE); // Hide
            } else {
                downloadTextView.setText(ctaText);
            }
            downloadTextView.setBackground(getDownloadViewGradientDrawable());
            FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            downloadParams.topMargin = horizontalPadding;
            downloadParams.leftMargin = horizontalPadding; // 左边距
            downloadParams.rightMargin = horizontalPadding; // 右边距
            downloadParams.bottomMargin = dpToPx(20);
            downloadTextView.setLayoutParams(downloadParams);
            contentLayout.addView(downloadTextView);
        }


        // ---- 主体区点击交互 ----
        if (TextUtils.isEmpty(richContent)) {
            // Added only for non-rich bodies and after the content, so it takes taps meant for
            // anything under it, while rich WebViews keep their own touches.
            LinearLayout clickTarget = new LinearLayout(getContext());
            addView(clickTarget, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            clickTarget.setOnClickListener(clickHandler);
        }

        // ---- 关闭按钮 ----
        final int closeButtonPadding = dpToPx(3);
        final int CLOSE_BUTTON_SIZE_DP = 16;
        // 16 dp square with 3 dp padding on every side, which leaves a 10 dp area for drawing the
        // icon.
        final int closeButtonSizePx = dpToPx(CLOSE_BUTTON_SIZE_DP);
        Context btnContext = getContext();
        CloseIconView btn = new CloseIconView(btnContext);
        btn.setPadding(closeButtonPadding, closeButtonPadding, closeButtonPadding, closeButtonPadding);
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(closeButtonSizePx, closeButtonSizePx);
        closeLp.gravity = Gravity.TOP | Gravity.RIGHT;
        // Made only when none exists yet, so repeated binds share one close handler.
        if (closeListener == null) closeListener = new ViewClickHandler(this);
        btn.setOnClickListener(closeListener);
        // Added last so it sits above the click catcher and gets its taps first.
        addView(btn, closeLp);

        // 上报展示事件
        if (this.adInfo != null) {
            String controllerTag = AdController.TAG;
            // Sends the event with value 1 and the adUnitId, appId and tagId taken from the
            // request context.
            AdState.manager.reportAdEvent(this.adInfo.activity, "", this.adInfo.adUnitId, this.adInfo.appId, StringDecoder.decode(new byte[]{}, new byte[]{}), this.adInfo.tagId, 1, "");
            AdManager adManager = this.adInfo.owner;
            AdCallback callback = this.adInfo.callback;
            // The callback result is posted to the owner's main handler, so the callback runs
            // later on that thread rather than inside bindAdData.
            adManager.mainHandler.post(new CallbackResultTask(callback, 1));
        }
    }
}
