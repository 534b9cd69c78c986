/*
 * Increments per-key counts kept in a DailyCounterStore's shared in-memory map.
 */
package com.brivifen.ads;

public final class CounterTracker {
    public final DailyCounterStore owner;

    public CounterTracker(DailyCounterStore s) {
        owner = s;
    }

    public final void increment(String key) {
        // Loads the store for its current day before the lock is taken.
        owner.load(owner.dayOfYear);
        synchronized (owner.lock) {
            // Under the owner's lock, a missing key starts at 1, and an existing count n becomes n
            // + 1 (for example, 2 becomes 3).
            if (owner.memory.containsKey(key)) {
                int curr = owner.memory.get(key);
                owner.memory.put(key, curr + 1);
            } else {
                owner.memory.put(key, 1);
            }
        }
    }
}
