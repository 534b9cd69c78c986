package com.brivifen.ads;

/**
 * Holds the shared {@link AdController} instance.
 */
public abstract class AdState {

    public static final AdController manager = new AdController();
}
