/*
 * Stand-in for Pangle's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): its view is a placeholder; shown when
 * the view is on screen, clicked on a click, closed (type 1, skip) on its close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    final Context context;
    final String codeId;
    SplashAdListener listener;
    private View view;

    CSJSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = new AdPlaceholder(context,
                    () -> { if (listener != null) listener.onSplashAdShow(this); },
                    () -> { if (listener != null) listener.onSplashAdClick(this); },
                    () -> { if (listener != null) listener.onSplashAdClose(this, 1); });
        }
        return view;
    }
}
