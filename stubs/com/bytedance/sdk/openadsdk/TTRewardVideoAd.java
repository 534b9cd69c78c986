/*
 * Stand-in for Pangle's rewarded video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd): shown in a full-screen Dialog
 * holding a placeholder; reports shown at once, the bar click on a click, video complete, reward and close on its close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

public class TTRewardVideoAd {
    RewardAdInteractionListener listener;
    Dialog dialog;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String msg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(new AdPlaceholder(activity, null,
                () -> { if (listener != null) listener.onAdVideoBarClick(); },
                () -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onVideoComplete();
                        listener.onRewardVerify(true, 1, "reward", 0, "");
                        listener.onAdClose();
                    }
                }));
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
