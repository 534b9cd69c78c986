/*
 * Click listener whose handler only reads AdSettings.initialized and otherwise does nothing.
 */
package com.brivifen.ads;

import android.view.View;

public final class NoOpClickListener3 implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        boolean initialized = AdSettings.initialized;
    }
}
