package com.brivifen.ads;

import com.xiaomi.ad.mediation.template.MMAdTemplate;

/** Base of the Xiaomi template load results: the pool sets the slot key and hands over the best loaded holder. */
public abstract class AdLoaderBase implements MMAdTemplate.TemplateAdListener {
    public String baseAdId;

    public abstract void onAdLoaded(TemplateAdHolder holder);
}
