/*
 * Runnable that forwards an ad click to the delegate listener of a TemplateAdListener2, reading
 * the delegate only when it runs.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class TemplateClickTask implements Runnable {
    public final TemplateAdListener2 owner;

    public TemplateClickTask(TemplateAdListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdLoadAndShowInteractionListener listener = this.owner.delegate;
        // While no delegate is set, the click is dropped.
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
