package com.brivifen.ads;

import java.util.HashMap;
import java.util.Map;

/** When each kind of preloaded full-screen ad (by ad type) was shown, while it is on screen. */
public final class SharedState {
    public static final SharedState instance = new SharedState();
    public final Map<Integer, Long> entries = new HashMap<>();
}
