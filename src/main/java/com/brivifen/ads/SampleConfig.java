package com.brivifen.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Random;

/** Sampling: a config "kind:percent,..." that refuses that percent of the requests of each kind. */
public final class SampleConfig {
    public static final Random random = new Random();
    public final String videoKey = "video";
    public final String floatingKey = "floating";
    public final String fullScreenKey = "fullscreen";
    public final String splashKey = "splash";
    public final String bannerKey = "banner";
    public String config = "";
    public final HashMap<String, Integer> rates = new HashMap<>();

    /** True for the given percent of the calls. */
    public static boolean roll(int percent) {
        return random.nextInt(100) < percent;
    }

    /** Takes a new sampling config. */
    public final synchronized void dispatch(String config) {
        this.config = config == null ? "" : config;
        this.rates.clear();
        for (String entry : this.config.split(",")) {
            String[] parts = entry.split(":");
            try {
                if (parts.length == 2) {
                    this.rates.put(parts[0].trim(), Integer.valueOf(parts[1].trim()));
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public final boolean isFullScreenFiltered() {
        return isFiltered(this.fullScreenKey);
    }

    public final boolean isSplashFiltered() {
        return isFiltered(this.splashKey);
    }

    public final boolean isBannerFiltered() {
        return isFiltered(this.bannerKey);
    }

    public final synchronized boolean isFiltered(String kind) {
        if (TextUtils.isEmpty(this.config) || !this.rates.containsKey(kind)) {
            return false;
        }
        int rate = this.rates.get(kind);
        return rate == 100 || roll(rate);
    }
}
