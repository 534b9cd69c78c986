/*
 * Holds an AnchoredPopupWindow as a final delegate under the AdMarker2 type.
 */
package com.brivifen.ads;

public final class AdRequestWrapper implements AdMarker2 {

    public final AnchoredPopupWindow delegate;

    public AdRequestWrapper(AnchoredPopupWindow delegate) {
        this.delegate = delegate;
    }

}
