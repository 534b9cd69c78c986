package com.brivifen.ads;

public final class AdRequestWrapper implements AdRequestListener {

    public final FloatingAdPopup delegate;

    public AdRequestWrapper(FloatingAdPopup delegate) {
        this.delegate = delegate;
    }

}
