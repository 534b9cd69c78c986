/*
 * Click listener that asks the shared AdManager to destroy the views of type -1.
 */
package com.brivifen.ads;

import android.view.View;

/**
 * 按钮点击监听器，点击时让管理器处理类型为 -1 的视图。
 */
public final class ButtonClickListener2 implements View.OnClickListener {
    public ButtonClickListener2() {
    }

    @Override
    public final void onClick(View v) {
        AdState.manager.destroyViewsByType(-1);
    }
}
