package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

/**
 * Result callback that only reads {@link AdSettings#initialized} when the
 * result is 4.
 */
public final class AdResultCallback3 extends AdCallback {

    public AdResultCallback3() {
    }

    @Override
    public final void result(int code) {
        if (4 == code) {
            boolean initialized = AdSettings.initialized;
        }
    }
}
