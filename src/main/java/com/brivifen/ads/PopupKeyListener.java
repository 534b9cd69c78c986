package com.brivifen.ads;

/** The drag listener of an ActivityPopup's content: the popup that a drag moves. */
public final class PopupKeyListener implements AdMarker2 {
    public final ActivityPopup delegate;

    public PopupKeyListener(ActivityPopup delegate) {
        this.delegate = delegate;
    }
}
