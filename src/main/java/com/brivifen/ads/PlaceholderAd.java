package com.brivifen.ads;

/**
 * Empty class with only a no-argument constructor; it holds no state.
 */
public class PlaceholderAd {

    public PlaceholderAd() {

    }

}
