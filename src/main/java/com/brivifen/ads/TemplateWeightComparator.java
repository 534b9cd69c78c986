package com.brivifen.ads;

import java.util.Comparator;

/** Orders a key's template holders by the weight of their first ad, highest first. */
public final class TemplateWeightComparator implements Comparator<TemplateAdHolder> {
    @Override
    public int compare(TemplateAdHolder holder1, TemplateAdHolder holder2) {
        if (holder1 != null && holder2 != null) {
            return Long.compare(StringDecoder.parseWeight(holder2.getFirstWeight()), StringDecoder.parseWeight(holder1.getFirstWeight()));
        }
        return 0;
    }
}
