package com.brivifen.ads;

/** Base of the Xiaomi feed load results: the pool sets the slot key whose ad it hands over. */
public abstract class BaseAdHandler {
    public String positionId;
}
