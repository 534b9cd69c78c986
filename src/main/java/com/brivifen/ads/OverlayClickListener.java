/*
 * Handles a click by putting the countdown view back into the window manager in place of the
 * attached view, using the shared CountdownState.
 */
package com.brivifen.ads;

import android.view.View;

public class OverlayClickListener implements View.OnClickListener {
    public final CountdownState overlay;

    public OverlayClickListener(CountdownState cs) {
        this.overlay = cs;
    }

    @Override
    public void onClick(View v) {
        // Swap the attached view back for the original overlay view once
        if (overlay.detached) {
            try {
                overlay.windowManager.removeViewImmediate(overlay.attachedView);
                // Errors from either call are only printed, and detached is cleared either way, so
                // later clicks make no further attempt.
                overlay.windowManager.addView(overlay.countdownView, overlay.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            overlay.detached = false;
        }
    }
}
