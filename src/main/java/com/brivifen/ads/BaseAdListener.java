package com.brivifen.ads;

/** Base of the Xiaomi full-screen and reward load results: the pool sets the slot key whose ad it hands over. */
public abstract class BaseAdListener {
    public String positionId;
}
