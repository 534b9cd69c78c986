package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenVideoLoader2 extends FullScreenVideoListener2 {
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager4 holder;
    public boolean loaded = false;
    public boolean shown = false;
    public boolean closed = false;
    public String adCode = "";
    public String adType = "";
    public String adKey = "";
    public boolean cached = false;

    public FullScreenVideoLoader2(Activity activity, AdCallback callback, AdManager4 holder) {
        this.holder = holder;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        holder.pendingFullScreenAd = ad;
        if (ad == null) {
            holder.notifyCallback(callback, 3);
            return;
        }
        adType = DensityUtil.getFullScreenVideoJson(ad);
        adKey = DensityUtil.parsePackageName(adType);
        adCode = DensityUtil.parseRequestId(adType);
        cached = DensityUtil.isPackageName(adKey);
        AdManager4 adManager4 = holder;
        if (adManager4.closed) {
            String str = AdController.TAG;
            if (AdState.manager.matchesRule(2, adManager4.lastAdKey, true) && (!cached || DeviceUtils.isPackageInstalled(activity, adKey))) {
                holder.notifyCallback(callback, 3);
                return;
            }
        }
        holder.pendingFullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this));
        holder.pendingFullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public final void onFullScreenVideoCached() {
    }

    @Override
    public final void onError(int code, String message) {
        holder.reportAdEvent(activity, codeId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code != 0 ? ShapeFactory.concatIntString(code, "") : message);
        callback.result(3);
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
