/*
 * Makes the given layout visible and, when the FloatTipManager holds a content layout, detaches
 * that layout from its parent.
 */
package com.brivifen.ads;

import android.view.View;
import android.widget.LinearLayout;

public final class HideRunnable implements Runnable {
    public final FloatTipManager holder;
    public final LinearLayout layout;

    public HideRunnable(FloatTipManager holder, LinearLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.setVisibility(View.VISIBLE);
        if (this.holder.contentLayout != null) {
            FloatTipManager.removeFromParent(this.holder.contentLayout);
        }
    }
}
