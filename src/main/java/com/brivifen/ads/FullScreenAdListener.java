/*
 * Routes the Pangle full-screen video events of a FullScreenVideoLoader2 to its holder's reports
 * and to the game callback. The loader's shown, loaded and closed flags limit the show, click and
 * close handling to once each. Video completion is reported and answered every time it fires.
 */
package com.brivifen.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/** The shown Pangle full-screen video of FullScreenVideoLoader2: reports and answers 1 shown, 4 clicked (once), 5 video done, 2 closed. */
public final class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader2 loader;

    public FullScreenAdListener(FullScreenVideoLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdShow() {
        FullScreenVideoLoader2 l = this.loader;
        // Only the first show reports, answers 1, and marks both adCode and adKey on the holder's
        // timeoutTimer.
        if (l.shown) {
            return;
        }
        l.shown = true;
        l.holder.reportAdEvent(l.activity, l.codeId, l.adCode, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, l.adKey);
        l.callback.result(1);
        l.holder.timeoutTimer.markClicked(l.adCode);
        l.holder.timeoutTimer.markClicked(l.adKey);
    }

    @Override
    public final void onAdVideoBarClick() {
        FullScreenVideoLoader2 l = this.loader;
        // The loader's loaded flag serves as the click-once guard, so a second bar click is
        // ignored.
        if (l.loaded) {
            return;
        }
        l.loaded = true;
        l.holder.reportAdEvent(l.activity, l.codeId, l.adCode, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, l.adKey);
        l.callback.result(4);
    }

    @Override
    public final void onVideoComplete() {
        FullScreenVideoLoader2 l = this.loader;
        l.holder.reportAdEvent(l.activity, l.codeId, l.adCode, StringDecoder.decode(new byte[]{}, new byte[]{}), 5, "");
        l.callback.result(5);
    }

    @Override
    public final void onAdClose() {
        FullScreenVideoLoader2 l = this.loader;
        if (l.closed) {
            return;
        }
        l.closed = true;
        // Clears the holder's pendingFullScreenAd before answering 2; no close event is reported.
        l.holder.pendingFullScreenAd = null;
        l.callback.result(2);
    }

    /**
     * A skip is neither reported nor answered.
     */
    @Override
    public final void onSkippedVideo() {
    }
}
