package com.brivifen.ads;

import android.animation.Animator;

import com.yw.game.floatmenu.DotImageView;

public class DotAnimatorListener implements Animator.AnimatorListener {
    public final int mType;
    public final DotImageView mView;

    public DotAnimatorListener(DotImageView dotImageView, int i) {
        this.mView = dotImageView;
        this.mType = i;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        this.mView.സ = 0.0f;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        DotImageView dotImageView = this.mView;
        dotImageView.oo00O000 = true;
        dotImageView.സ(this.mType);
        this.mView.സ = 0.0f;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
