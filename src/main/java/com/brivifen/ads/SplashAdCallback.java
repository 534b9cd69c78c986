/*
 * Relays splash SDK events to the session's reporting and its callback. Click, present and no-ad
 * events are first reported through adHelper.reportEvent with codes 4, 1 and 3. Each then forwards
 * the same code through notifyCallback on the helper's main handler. Dismissal removes the splash
 * container and forwards code 2 without a report. Exposure, load and tick events are ignored.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public final class SplashAdCallback implements SplashADListener {
    public final AdViewListener session;
    public final String adPosId;

    public SplashAdCallback(final AdViewListener session, final String adPosId) {
        this.session = session;
        this.adPosId = adPosId;
    }

    @Override
    public final void onADClicked() {
        this.session.adHelper.reportEvent(this.session.activity, adPosId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 4, "");
        StringDecoder.notifyCallback(this.session.callback, 4, this.session.adHelper.mainHandler);
    }

    @Override
    public final void onADDismissed() {
        final AdViewListener adViewListener = this.session;
        // Removal is skipped when the helper holds no container, but the dismiss callback with
        // code 2 is sent either way.
        final FrameLayout splashContainer = adViewListener.adHelper.splashContainer;
        if (splashContainer != null) {
            AdHost.removeFromParent(splashContainer);
        }
        StringDecoder.notifyCallback(this.session.callback, 2, this.session.adHelper.mainHandler);
    }

    @Override
    public final void onADExposure() {
    }

    @Override
    public final void onADLoaded(final long n) {
    }

    @Override
    public final void onADPresent() {
        this.session.adHelper.reportEvent(this.session.activity, this.adPosId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        StringDecoder.notifyCallback(this.session.callback, 1, this.session.adHelper.mainHandler);
    }

    @Override
    public final void onADTick(final long n) {
    }

    @Override
    public final void onNoAD(final AdError adError) {
        final String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s;
        if (adError != null) {
            s = adError.getErrorMsg();
            final int errorCode = adError.getErrorCode();
            // only code 6000 keeps the SDK's own message; other codes are mapped locally
            if (6000 != errorCode) {
                // Any code other than 6000 is reported as a string built from its number instead
                // of the SDK's text.
                s = ShapeFactory.concatIntString(errorCode, "");
            }
            // With this check, both branches leave s non-null, so reportEvent always gets a string
            // here.
            if (s == null) {
                s = "";
            }
        } else {
            s = "";
        }
        // The no-ad case is reported with code 3 and the chosen message, then code 3 goes to the
        // callback.
        this.session.adHelper.reportEvent(this.session.activity, this.adPosId, "", eventName, 3, s);
        StringDecoder.notifyCallback(this.session.callback, 3, this.session.adHelper.mainHandler);
    }
}
