/*
 * Reacts to splash-ad events for a SplashHorActivity. Dismissal and skip share the activity's
 * wasResumed flag, so the splash closes only when that flag is already set, while an error closes
 * it at once. Show, first click and error each report an event through
 * AdState.manager.reportAdEvent with codes 1, 4 and 3; the error report also carries describeError
 * text.
 */
package com.brivifen.ads;

import com.mi.mobilead.activity.SplashHorActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public final class SplashAdListener4 implements MMAdSplash.SplashAdInteractionListener {
    /**
     * Set on the first click, so repeated clicks on the same listener are reported once.
     */
    public boolean clickReported;
    public final SplashHorActivity activity;

    public SplashAdListener4(SplashHorActivity activity) {
        this.activity = activity;
        this.clickReported = false;
    }

    @Override
    public final void onAdDismissed() {
        // If wasResumed is false, the flag is only set and the activity stays open; the next
        // dismissal or skip then finishes it.
        if (this.activity.wasResumed) {
            this.activity.finishSplash();
        } else {
            this.activity.wasResumed = true;
        }
        int state = SplashHorActivity.adState;
    }

    @Override
    public final void onAdSkip() {
        if (this.activity.wasResumed) {
            this.activity.finishSplash();
        } else {
            this.activity.wasResumed = true;
        }
    }

    @Override
    public final void onAdShow() {
        String TAG = AdController.TAG;
        int state = SplashHorActivity.adState;
        AdState.manager.reportAdEvent(this.activity.getApplicationContext(),
                "", "", "", StringDecoder.decode(
                        new byte[]{}, new byte[]{}), "",
                1, "");
    }

    @Override
    public final void onAdClicked() {
        if (!this.clickReported) {
            this.clickReported = true;
            String TAG = AdController.TAG;
            int state = SplashHorActivity.adState;
            AdState.manager.reportAdEvent(this.activity.getApplicationContext(),
                    "", "", "", StringDecoder.decode(
                            new byte[]{}, new byte[]{}), "", 4,
                    "");
        }
        int state = SplashHorActivity.adState;
    }

    @Override
    public final void onError(MMAdError error) {
        int state = SplashHorActivity.adState;
        // Finishing happens before the report and does not check wasResumed.
        this.activity.finishSplash();
        String TAG = AdController.TAG;
        AdState.manager.reportAdEvent(this.activity.getApplicationContext(),
                "", "", "", StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                "", 3, StringDecoder.describeError(error, ""));
    }
}
