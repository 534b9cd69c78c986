package com.brivifen.ads;

import android.content.Context;

import java.io.IOException;

public abstract class DensityUtil {
    /** Posts an event report to the server; the first try waits less than the retry. Throws when it is not taken. */
    public static void sendEncodedRequest(Context context, String payload, boolean firstTry) throws IOException {
        AdConfigLoader.exchange(AdConfigLoader.serverUrl + "/report", payload, firstTry ? 5000 : 10000);
    }

    /** The design width (dp) the activity's density was last fitted to; 0 when none. */
    public static int designSize = 0;
    /** A feed banner's height in dp. */
    public static int bannerHeight = 60;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int getScreenWidthDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density + 0.5F);
    }

    public static int getScreenHeightDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density + 0.5F);
    }

    /** The full screen height in pixels, system bars included. */
    public static int getRealScreenHeight(Context context) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Fits the activity's density to a design width in dp (the screen's width over the design's), so layouts in dp keep their proportions. */
    public static void updateScale(android.app.Activity activity, int design) {
        if (activity == null || design <= 0) {
            return;
        }
        designSize = design;
        refresh(activity);
    }

    /** Applies the design width to the context's display metrics again (a configuration change resets them). */
    public static void refresh(Context context) {
        if (designSize <= 0) {
            return;
        }
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = (float) metrics.widthPixels / designSize;
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (160 * density);
    }

    public static int getBannerHeight() {
        return bannerHeight;
    }

    /** A feed banner's height in pixels for the design width its view is laid out for. */
    public static int getHeight(Context context, int design) {
        refresh(context);
        return dpToPx(context, bannerHeight);
    }
}
