/*
 * Holds process-wide request and failure counters in static fields.
 */
package com.brivifen.ads;

public final class AdStats {
    public static int requestCount;
    public static int failureCount;
}
