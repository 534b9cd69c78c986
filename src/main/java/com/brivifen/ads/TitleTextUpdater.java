/*
 * A Runnable that sets the given text on the target FloatTipManager's titleView, so the update can
 * be posted to the view's thread.
 */
package com.brivifen.ads;

public final class TitleTextUpdater implements Runnable {
    public final FloatTipManager target;
    public final String text;

    public TitleTextUpdater(FloatTipManager target, String text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        target.titleView.setText(text);
    }
}
