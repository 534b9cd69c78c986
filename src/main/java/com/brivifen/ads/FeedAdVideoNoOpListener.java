/*
 * Implements every video callback of the Xiaomi feed-ad listener with an empty body, so it can be
 * passed wherever a listener is required but no playback events need handling.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdVideoNoOpListener implements MMFeedAd.FeedAdVideoListener {
    @Override
    public final void onVideoStart() {

    }

    @Override
    public final void onVideoPause() {

    }

    @Override
    public final void onVideoResume() {

    }

    @Override
    public final void onProgressUpdate(long totalMills, long progress) {

    }

    @Override
    public final void onVideoCompleted() {

    }

    @Override
    public final void onVolumeChanged(boolean mute) {

    }

    /**
     * Errors are ignored as well, so a failed video is never reported.
     */
    @Override
    public final void onVideoError(MMAdError error) {

    }

    @Override
    public final void onVideoLoaded(int duration) {

    }
}
