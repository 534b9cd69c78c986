package com.brivifen.ads;

import android.content.Context;

import java.io.IOException;

public abstract class DensityUtil {
    /** Posts an event report to the server; the first try waits less than the retry. Throws when it is not taken. */
    public static void sendEncodedRequest(Context context, String payload, boolean firstTry) throws IOException {
        AdConfigLoader.exchange(AdConfigLoader.serverUrl + "/report", payload, firstTry ? 5000 : 10000);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeightDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }
}
