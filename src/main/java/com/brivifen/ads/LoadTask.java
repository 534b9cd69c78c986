package com.brivifen.ads;

public final class LoadTask implements Runnable {
    public final NativeAdLoader loader;

    public LoadTask(NativeAdLoader loader) { this.loader = loader; }

    @Override
    public void run() {
        loader.loading = true;
        loader.errorMessage = StringDecoder.decode(new byte[] {}, new byte[] {});
        loader.errorCode = 0;
        loader.maxCount++;
        if (loader.maxCount == loader.pendingCount || loader.pendingCount == 0 || loader.loading) {
            loader.deliverCachedAd();
        }
    }
}
