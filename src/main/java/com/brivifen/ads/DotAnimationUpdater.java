package com.brivifen.ads;

import android.animation.ValueAnimator;

import com.yw.game.floatmenu.DotImageView;

public class DotAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final DotImageView view;

    public DotAnimationUpdater(DotImageView dotImageView) {
        this.view = dotImageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.സ = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
