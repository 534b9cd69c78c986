/*
 * Marks a full-screen load as shown with error code 0, counts one more pending result and finishes
 * the loader.
 */
package com.brivifen.ads;

/** @noinspection ALL*/
public final class LoadStateResetTask implements Runnable {
    public final FullScreenAdLoader state;

    public LoadStateResetTask(FullScreenAdLoader loader) {
        this.state = loader;
    }

    @Override
    public void run() {
        FullScreenAdLoader loader = state;
        loader.shown = true;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        loader.errorCode = 0;
        loader.errorMessage = msg;
        int incrementedCount = ++loader.pendingCount;
        // shown is set just above, so this test always passes and finish runs on every call.
        if (incrementedCount == loader.expectedCount || loader.expectedCount == 0 || loader.shown) {
            loader.finish();
        }
    }
}
