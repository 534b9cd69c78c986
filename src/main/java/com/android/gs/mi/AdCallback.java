package com.android.gs.mi;

/** The callback the game hands to the ad layer; result codes: 1 shown, 2 closed, 3 failed, 4 clicked, ... */
public abstract class AdCallback {
    public String mExternalErrorCode;

    public abstract void result(int code);
}
