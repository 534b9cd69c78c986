/*
 * Handles the dislike dialog for an express ad. Cancelling or choosing a reason removes the ad
 * once, guarded by the dismissed flag. If the container holds more than one child, only the ad
 * view is removed; otherwise the host releases all its ads. Choosing a reason also reports result
 * 2 to the caller and sends an ad event that carries the chosen value.
 */
package com.brivifen.ads;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeCallback2 implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdHolder outer;
    public boolean dismissed;

    public DislikeCallback2(ExpressAdHolder holder) {
        this.outer = holder;
        this.dismissed = false;
    }

    @Override
    public final void onCancel() {
        // dismissed makes the removal happen at most once, even if both onCancel and onSelected
        // fire.
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        ExpressAdHolder holder = this.outer;
        ViewGroup container = holder.listener.container;
        // With one child or fewer, the host's releaseAds runs instead of removing the single view;
        // a null container or a null ad view takes the same path.
        if (container == null || holder.adView == null || container.getChildCount() <= 1) {
            this.outer.listener.adManager.releaseAds();
        } else {
            ExpressAdHolder holder1 = this.outer;
            holder1.listener.container.removeView(holder1.adView);
        }
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        if (!this.dismissed) {
            this.dismissed = true;
            ExpressAdHolder holder = this.outer;
            ViewGroup container = holder.listener.container;
            if (container == null || holder.adView == null || container.getChildCount() <= 1) {
                this.outer.listener.adManager.releaseAds();
            } else {
                ExpressAdHolder holder1 = this.outer;
                holder1.listener.container.removeView(holder1.adView);
            }
        }
        // This sits outside the dismissed check, so a repeated selection reports code 2 and sends
        // the event again.
        this.outer.listener.callback.result(2);
        ExpressAdHolder holder = this.outer;
        NativeExpressListener2 slot = holder.listener;
        slot.adManager.reportAdEvent(slot.activity, slot.slotId, holder.reportKey, StringDecoder.decode(new byte[]{}, new byte[]{}), 2, ShapeFactory.concatTwo("", value));
    }

    @Override
    public final void onShow() {
    }
}
