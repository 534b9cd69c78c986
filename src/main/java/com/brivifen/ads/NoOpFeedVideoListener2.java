/*
 * Implements MMFeedAd.FeedAdVideoListener with every callback left empty. Feed video progress,
 * start, pause, resume, completion, error and volume events are accepted and ignored. It fits
 * where the SDK needs a listener but nothing should react.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class NoOpFeedVideoListener2 implements MMFeedAd.FeedAdVideoListener {
    public NoOpFeedVideoListener2() {
    }

    @Override
    public final void onProgressUpdate(long current, long duration) {
    }

    @Override
    public final void onVideoCompleted() {
    }

    @Override
    public final void onVideoError(MMAdError error) {
    }

    @Override
    public final void onVideoLoaded(int duration) {
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoResume() {
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVolumeChanged(boolean muted) {
    }
}
