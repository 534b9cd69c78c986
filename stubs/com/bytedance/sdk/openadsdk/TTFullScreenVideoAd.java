/*
 * Stand-in for Pangle's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): shown in a full-screen
 * Dialog holding a placeholder; reports shown at once, the bar click on a click, video complete and close on its close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    final Map<String, Object> extra = new HashMap<>();
    FullScreenVideoAdInteractionListener listener;
    Dialog dialog;

    TTFullScreenVideoAd(String codeId) {
        extra.put("request_id", codeId + "#0");
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(new AdPlaceholder(activity, null,
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onVideoComplete();
                        listener.onAdClose();
                    }
                }));
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }
}
