package com.brivifen.ads;

/** Whether the app may be brought back to the front (SdkInitTask). */
public final class LaunchFlags {
    public static boolean enabled = true;
}
