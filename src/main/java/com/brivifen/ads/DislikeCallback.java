/*
 * Handles the dislike dialog of an express ad. Choosing a reason destroys the ad, reports result 2
 * to the caller and logs a code-2 event carrying the reason text; cancelling only destroys the ad.
 */
package com.brivifen.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/** @noinspection ALL*/
public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdListener holder;
    public final Context context;

    public DislikeCallback(ExpressAdListener holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onSelected(int reasonIndex, String reasonMessage, boolean isChecked) {
        holder.controller.destroyNativeExpress();
        // Result code 2 is the same value used for the event reported below.
        holder.callback.result(2);
        holder
                .controller
                .reportAdEvent(context, holder.slotId, holder.adId, StringDecoder.decode(new byte[]{}, new byte[]{}), 2, ShapeFactory.concatTwo("", reasonMessage));
    }

    @Override
    public void onCancel() {
        holder.controller.destroyNativeExpress();
    }

    @Override
    public void onShow() {}
}
