/*
 * Handles AdManager4's Pangle native express load. A null or empty list goes through onError with
 * code 0, which reports the empty message and answers 3. Otherwise the manager's previous overlay
 * is removed and a full-size vertical LinearLayout is added to the activity, with adType as its
 * gravity (center when 0). Each ad is then added to the manager's nativeAds, given an
 * ExpressAdHolder, and rendered.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * AdManager4's Pangle native express ads: an overlay over the activity (AdManager4.overlayView, placed by adType as a
 * gravity) takes each loaded ad, rendered and followed by an ExpressAdHolder; a failed load answers 3.
 */
public final class NativeExpressListener2 extends AdListenerBase {
    public final AdManager4 adManager;
    public final Activity activity;
    public final String slotId;
    public final AdCallback callback;
    public final int adType;
    public ViewGroup container;

    public NativeExpressListener2(AdManager4 adManager, Activity activity, String slotId, AdCallback callback, int adType) {
        this.adManager = adManager;
        this.activity = activity;
        this.slotId = slotId;
        this.callback = callback;
        this.adType = adType;
    }

    @Override
    public final void onError(int code, String message) {
        // For code 0 the report carries the message instead of the code, such as the empty string
        // that onNativeExpressAdLoad passes.
        this.adManager.reportAdEvent(this.activity, this.slotId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code != 0 ? ShapeFactory.concatIntString(code, "") : message);
        this.callback.result(3);
    }

    @Override
    public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            onError(0, "");
            return;
        }
        // Removing the old overlay first keeps only one ad overlay on the activity.
        AdManager4.removeFromParent(this.adManager.overlayView);
        LinearLayout overlay = new LinearLayout(this.activity);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(this.adType != 0 ? this.adType : Gravity.CENTER);
        this.activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.adManager.overlayView = overlay;
        // container points at the same overlay, and each ExpressAdHolder can reach it through this
        // listener.
        this.container = overlay;
        for (TTNativeExpressAd ad : ads) {
            this.adManager.nativeAds.add(ad);
            ad.setExpressInteractionListener(new ExpressAdHolder(this, ad));
            // render is called after the holder is set, so render results reach it.
            ad.render();
        }
    }
}
