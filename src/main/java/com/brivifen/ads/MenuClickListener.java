/*
 * Click handler for a FloatMenu: when the menu has an ad source, it cancels that source's manager
 * and reports result code 2 to its callback, then removes the menu's pending dismiss task.
 */
package com.brivifen.ads;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {

    /** 浮标菜单 */
    public final FloatMenu menu;

    public MenuClickListener(FloatMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        FloatMenu menu = this.menu;
        AdSourceHolder sourceHolder = menu.sourceHolder;
        if (sourceHolder != null) {
            FeedAdLoader2 holder = sourceHolder.source;
            holder.manager.cancel();
            holder = sourceHolder.source;
            holder.manager.notifyAdResult(holder.callback, 2);
        }
        menu.handler.removeCallbacks(menu.dismissTask);
    }
}
