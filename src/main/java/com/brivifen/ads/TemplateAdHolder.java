/*
 * Pairs a list of template ads with a FrameLayout container and returns the first ad's weight, or
 * an empty string when the list is null or empty.
 */
package com.brivifen.ads;

import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public final class TemplateAdHolder {

    public List ads;

    public FrameLayout container;

    public final String getFirstWeight() {
        return ads!=null && ads.size()>0 ? ((MMTemplateAd)this.ads.get(0)).getWeight() : "";
    }
}
