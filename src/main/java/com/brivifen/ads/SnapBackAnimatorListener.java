package com.brivifen.ads;

import android.animation.Animator;

/**
 * Listener on an animation of {@link CountdownState}. When the animation
 * ends or is cancelled it clamps {@link CountdownState#layoutParams}, pushes the
 * new position to the view, clears the dragging flag and starts the
 * countdown again.
 */
public class SnapBackAnimatorListener implements Animator.AnimatorListener {

    public final CountdownState owner;

    public SnapBackAnimatorListener(CountdownState countdownState) {
        this.owner = countdownState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.owner.layoutParams.x < 0) {
            this.owner.layoutParams.x = 0;
        } else if (Math.abs(this.owner.layoutParams.x) > this.owner.limit) {
            this.owner.layoutParams.x = this.owner.limit;
        }

        this.owner.updatePosition();
        CountdownState countdownState = this.owner;
        countdownState.dragging = false;
        countdownState.countdownView.setDrag(false, 0.0f, true);
        this.owner.timer.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Same handling as onAnimationEnd.
        if (this.owner.layoutParams.x < 0) {
            this.owner.layoutParams.x = 0;
        } else if (Math.abs(this.owner.layoutParams.x) > this.owner.limit) {
            this.owner.layoutParams.x = this.owner.limit;
        }

        this.owner.updatePosition();
        CountdownState countdownState = this.owner;
        countdownState.dragging = false;
        countdownState.countdownView.setDrag(false, 0.0f, true);
        this.owner.timer.start();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
