/*
 * Abstract PopupWindow base holding one constant, NONE_FLAG, zero.
 */
package com.brivifen.ads;

import android.widget.PopupWindow;

public abstract class AdPopupBase extends PopupWindow {
    public static final int NONE_FLAG;

    static {
        NONE_FLAG = 0;
    }
}
