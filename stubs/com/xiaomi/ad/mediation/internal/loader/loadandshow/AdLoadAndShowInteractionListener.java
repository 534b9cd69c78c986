/* Stand-in for the Xiaomi mediation SDK's AdLoadAndShowInteractionListener: the events of an ad that loads and shows at once. */
package com.xiaomi.ad.mediation.internal.loader.loadandshow;

import com.xiaomi.ad.mediation.MMAdError;

public interface AdLoadAndShowInteractionListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismissed();

    void onError(MMAdError error);
}
