package com.brivifen.ads;

public final class AdEventForwarder implements AdMarker2 {
    public final AnchoredPopupWindow eventHandler;

    public AdEventForwarder(AnchoredPopupWindow anchoredPopupWindow) {
        this.eventHandler = anchoredPopupWindow;
    }
}
