/*
 * Holds one shared, mutable static int flag that starts at zero.
 */
package com.brivifen.ads;

public abstract class AdFlags {
    public static int FLAG = 0;
}
