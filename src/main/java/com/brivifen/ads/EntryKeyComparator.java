/*
 * Orders map entries whose values are lists of TemplateAdHolder by the parsed first weight of each
 * list's first holder, highest first. Example: with weights 9 and 5, comparing the 5 entry against
 * the 9 entry gives Long.compare(9, 5) = 1, so 9 sorts ahead. Null entries, null or empty lists
 * and null holders compare as equal.
 */
package com.brivifen.ads;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry)first;
        Map.Entry entry2 = (Map.Entry)second;
        if (entry != null && entry2 != null) {
            List value = (List)entry.getValue();
            List value2 = (List)entry2.getValue();
            if (value != null && value.size() > 0 && value2 != null && value2.size() > 0) {
                TemplateAdHolder holder = (TemplateAdHolder)value.get(0);
                TemplateAdHolder holder2 = (TemplateAdHolder)value2.get(0);
                if (holder != null && holder2 != null) {
                    return Long.compare(StringDecoder.parseWeight(holder2.getFirstWeight()), StringDecoder.parseWeight(holder.getFirstWeight()));
                }
            }
        }
        return 0;
    }
}
