/*
 * Mutable pair of a string value and its associated timestamp.
 */
package com.brivifen.ads;

public final class TimedValue {

    public String value;
    public long timestamp;
}
