/*
 * Timer whose ticks only check whether the owning state is detached, and cancel the timer if so.
 * On finish it moves the countdown view to status 1 when edge is 0, or to status 2 otherwise, and
 * skips this while dragging.
 */
package com.brivifen.ads;

import android.os.CountDownTimer;

// 倒计时结束后更新倒计时视图的状态
public class AdCountdownTimer extends CountDownTimer {
    public final CountdownState owner;

    public AdCountdownTimer(CountdownState state, long totalTime, long intervalTime) {
        super(totalTime, intervalTime);
        this.owner = state;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.detached) {
            owner.timer.cancel();
            return;
        }
    }

    @Override
    public void onFinish() {
        if (owner.detached) {
            owner.timer.cancel();
            return;
        }

        // A finish during a drag leaves the view unchanged.
        if (!owner.dragging) {

            if (owner.edge == 0) {
                owner.countdownView.setStatus(1);
                owner.countdownView.setDrawDarkBg(true);
            } else {
                owner.countdownView.setStatus(2);
                owner.countdownView.setDrawDarkBg(true);

            }
        }
    }
}
