/*
 * Releases AdManager4's ads when a result of type 4 arrives and ignores every other type.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class AdResultCallback2 extends AdCallback {

    @Override
    public final void result(int type) {
        if (4 == type) {
            AdManager4.getInstance().releaseAds();
        }
    }

}
