package com.brivifen.ads;

/** Base of the Pangle pool's per-request queues: the last error a source answered with. */
public abstract class AdRequestBase {
    public int errorCode = 0;
    public String errorMessage = "";
}
