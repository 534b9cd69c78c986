/*
 * Holds the one shared AdShowCounter, created when the class is first loaded.
 */
package com.brivifen.ads;

public abstract class Globals {
    public static final AdShowCounter helper = new AdShowCounter();
}
