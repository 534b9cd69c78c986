/*
 * Acts as the Tencent listener for one template ad request and splits its events. The load result
 * goes to callback; render, exposure, click, close and leave events go to the listener set on it;
 * a no-ad error goes to both. Either field may be null, in which case that side's events are
 * dropped.
 */
package com.brivifen.ads;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** One template (express) source: its load answers go to the request, the shown ad's events to the listener set on it. */
public final class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public String posId;
    public AdLoadListener callback;
    public NativeExpressAD nativeExpressAd;
    public List<NativeExpressADView> views;
    public NativeExpressAD.NativeExpressADListener listener;

    @Override
    public final void onADLoaded(List<NativeExpressADView> list) {
        // Views are stored before the callback runs, so they are available when onLoaded runs.
        this.views = list;
        if (this.callback != null) {
            this.callback.onLoaded(this.posId, this);
        }
    }

    @Override
    public final void onNoAD(AdError error) {
        // A failure reaches the listener first, then the request as a code and a message.
        if (this.listener != null) {
            this.listener.onNoAD(error);
        }
        if (this.callback != null) {
            this.callback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView view) {
        if (this.listener != null) {
            this.listener.onRenderFail(view);
        }
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView view) {
        if (this.listener != null) {
            this.listener.onRenderSuccess(view);
        }
    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        if (this.listener != null) {
            this.listener.onADExposure(view);
        }
    }

    @Override
    public final void onADClicked(NativeExpressADView view) {
        if (this.listener != null) {
            this.listener.onADClicked(view);
        }
    }

    @Override
    public final void onADClosed(NativeExpressADView view) {
        if (this.listener != null) {
            this.listener.onADClosed(view);
        }
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView view) {
        if (this.listener != null) {
            this.listener.onADLeftApplication(view);
        }
    }
}
