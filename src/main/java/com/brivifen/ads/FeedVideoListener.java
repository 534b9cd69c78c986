/*
 * A do-nothing implementation of MMFeedAd.FeedAdVideoListener. Each of its eight callbacks,
 * covering completion, errors, progress, loading, start, pause, resume and volume, returns at
 * once, so a feed ad given this listener discards every video event.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {

    @Override
    public final void onVideoCompleted() {
    }

    @Override
    public final void onVideoError(MMAdError mmAdError) {
    }

    @Override
    public final void onProgressUpdate(long l, long l1) {
    }

    @Override
    public final void onVideoLoaded(int i) {
    }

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
    public final void onVolumeChanged(boolean b) {
    }

}
