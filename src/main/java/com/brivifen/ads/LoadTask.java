/*
 * Timeout runnable for a NativeAdLoader: it marks the loader timed out, records an error, counts
 * itself as an answer and delivers the cached ad.
 */
package com.brivifen.ads;

public final class LoadTask implements Runnable {
    public final NativeAdLoader loader;

    public LoadTask(NativeAdLoader loader) { this.loader = loader; }

    @Override
    public void run() {
        loader.timedOut = true;
        loader.errorMessage = StringDecoder.decode(new byte[] {}, new byte[] {});
        loader.errorCode = 0;
        loader.answeredCount++;
        // timedOut was just set to true, so this condition always holds.
        if (loader.answeredCount == loader.expectedCount || loader.expectedCount == 0 || loader.timedOut) {
            loader.deliverCachedAd();
        }
    }
}
