/*
 * Abstract PopupWindow base that only adds a zero-valued constant.
 */
package com.brivifen.ads;

import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    public static final int defaultFlag = 0;

}
