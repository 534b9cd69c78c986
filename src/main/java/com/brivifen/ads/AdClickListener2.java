package com.brivifen.ads;

/** A house ad's click, as its view reports it. */
public interface AdClickListener2 {
    void onAdClick();
}
