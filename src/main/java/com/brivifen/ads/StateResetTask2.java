/*
 * Timeout runnable that marks the fallback state timed out, sets error code 0 with a decoded
 * message and counts one more load. It then always delivers, because timedOut was just set to
 * true.
 */
package com.brivifen.ads;

public final class StateResetTask2 implements Runnable {

    /** 状态 */
    public final RewardVideoFallback state;

    public StateResetTask2(RewardVideoFallback holder) {
        this.state = holder;
    }

    @Override
    public final void run() {
        RewardVideoFallback holder = state;
        holder.timedOut = true;
        String token = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        holder.errorCode = 0;
        holder.errorMessage = token;
        holder.loadCount++;
        if (holder.loadCount == holder.expectedCount
                || holder.expectedCount == 0
                || holder.timedOut) {
            holder.deliver();
        }
    }
}
