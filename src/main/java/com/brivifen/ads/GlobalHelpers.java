/*
 * Holds the one shared AdFrequencyManager whose limit rules the ad loaders check.
 */
package com.brivifen.ads;

public abstract class GlobalHelpers {
    public static final AdFrequencyManager helper = new AdFrequencyManager();
}
