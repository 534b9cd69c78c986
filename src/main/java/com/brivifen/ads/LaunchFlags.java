package com.brivifen.ads;

/** Whether the app may be brought back to the front (BringToFrontTask). */
public final class LaunchFlags {
    public static boolean enabled = true;
}
