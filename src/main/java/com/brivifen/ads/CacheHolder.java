package com.brivifen.ads;

import java.util.HashMap;

/** Shows counted per ad slot (AdHost.reportEvent counts each reported show). */
public final class CacheHolder {
    public static volatile CacheHolder instance;
    public static final HashMap<String, Integer> showCounts = new HashMap<>();
}
