/*
 * Delivers a stored MMAdError to the loader's delegate when run. The delegate is read at run time,
 * not at construction, so a null delegate then simply drops the error.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public final class ErrorDispatchTask implements Runnable {
    public final TemplateAdListener2 loader;
    public final MMAdError error;

    public ErrorDispatchTask(TemplateAdListener2 load, MMAdError error) {
        this.loader = load;
        this.error = error;
    }

    @Override
    public void run() {
        AdLoadAndShowInteractionListener listener = this.loader.delegate;
        if (listener != null) {
            listener.onError(this.error);
        }
    }
}
