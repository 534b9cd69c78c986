package com.brivifen.ads;

/** Holds the ad layer's configuration object, set at start. */
public abstract class ConfigManager {
    public static AdConstants2 mConfig;
}
