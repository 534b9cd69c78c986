/*
 * Parses a comma-separated source list into AdItem entries and hands them back in rotation,
 * filtered by slot type, or as a copy. loadSources replaces the whole list and resets the
 * rotation, so nextSource after a reload starts again at the first entry. Every method is
 * synchronized on the instance, so a reload cannot interleave with reads from another thread.
 */
package com.brivifen.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/** A slot's ad sources, parsed from "slotType:key[:variant[:failCount[:attempts]]],...", handed out in turn. */
public final class AdSourceQueue {
    public static final ArrayList registeredKeys = new ArrayList();
    public final ArrayList<AdItem> sources = new ArrayList<>();
    public String lastSourceList = "";
    public String key = "";
    public String unitId = "";
    public int position = 0;

    public final synchronized void loadSources(String list, String type) {
        // A null list becomes "". Splitting "" gives one empty entry, which has fewer than two
        // fields, so the queue ends up empty.
        this.lastSourceList = list == null ? "" : list;
        this.key = type;
        this.sources.clear();
        this.position = 0;
        // Example: "10:887:1,4:abc:x" gives one item, slot type 10, key "887" and variant 1. The
        // second entry is dropped whole because "x" is not a number.
        for (String entry : this.lastSourceList.split(",")) {
            String[] fields = entry.split(":");
            // A bad number in any field skips only that entry. Entries with fewer than two fields,
            // such as "5", are skipped quietly.
            try {
                if (fields.length >= 2) {
                    AdItem item = new AdItem(Integer.parseInt(fields[0].trim()), fields[1].trim());
                    if (fields.length > 2) item.variant = Integer.parseInt(fields[2].trim());
                    if (fields.length > 3) item.failCount = Integer.parseInt(fields[3].trim());
                    if (fields.length > 4) item.attempts = Integer.parseInt(fields[4].trim());
                    this.sources.add(item);
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /** The next source in turn, or null when there is none. */
    public final synchronized AdItem nextSource() {
        if (this.sources.isEmpty()) {
            return null;
        }
        // The modulo wraps the rotation. Example: with three sources, calls return indexes 0, 1,
        // 2, 0, 1 and so on.
        AdItem item = this.sources.get(this.position % this.sources.size());
        this.position++;
        return item;
    }

    public final synchronized ArrayList<AdItem> copySources() {
        // A new list holding the same AdItem objects, so changes to an item show in both lists.
        return new ArrayList<>(this.sources);
    }

    public final synchronized ArrayList<AdItem> getSourcesOfType(int slotType) {
        ArrayList<AdItem> found = new ArrayList<>();
        for (AdItem item : this.sources) {
            if (item.slotType == slotType) {
                found.add(item);
            }
        }
        return found;
    }

    public final synchronized void removeSourcesOfType(int... slotTypes) {
        Iterator<AdItem> items = this.sources.iterator();
        while (items.hasNext()) {
            int type = items.next().slotType;
            // Removes every source whose slot type matches any of the given types, through the
            // iterator so the loop is not disturbed.
            if (Arrays.stream(slotTypes).anyMatch(t -> t == type)) {
                items.remove();
            }
        }
    }
}
