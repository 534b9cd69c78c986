package com.brivifen.ads;

import android.animation.Animator;
import android.view.ViewGroup;

import com.yw.game.floatmenu.FloatMenuView;

public class FloatMenuDismissListener extends FloatMenuView.o00O {
    public final FloatMenuView menuView;

    public FloatMenuDismissListener(FloatMenuView menuView2) {
        menuView2.super(null);
        this.menuView = menuView2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FloatMenuView menuView2 = this.menuView;
        if (menuView2.ڤ != null) {
            ViewGroup parent = (ViewGroup) menuView2.getParent();
            if (parent != null) {
                parent.removeView(menuView2);
            }
            this.menuView.ڤ.dismiss();
        }
    }
}
