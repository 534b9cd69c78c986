/*
 * Records one ad load candidate: its key and slot type, plus mutable counters for variant,
 * failures and attempts that start at 1, 0 and 0.
 */
package com.brivifen.ads;

import java.util.Objects;

public final class AdItem {
    public final String key;
    public final int slotType;
    public int variant;
    public int failCount;
    public int attempts;

    public AdItem(int slotType, String key) {
        this.variant = 1;
        this.failCount = 0;
        this.attempts = 0;
        this.key = key;
        this.slotType = slotType;
    }

    /**
     * Equality and hashCode include the mutable counters. Changing variant, failCount or attempts
     * after the item is stored in a hash-based set or map changes its hash, so the item may no
     * longer be found there.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && AdItem.class == other.getClass()) {
            AdItem adItem = (AdItem)other;
            return this.slotType == adItem.slotType && this.variant == adItem.variant && this.failCount == adItem.failCount && this.attempts == adItem.attempts && Objects.equals(this.key, adItem.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.key, this.slotType, this.variant, this.failCount, this.attempts});
    }
}
