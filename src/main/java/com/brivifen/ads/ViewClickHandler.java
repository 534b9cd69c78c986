/*
 * On click, if the native ad view still has its ad info, removes the host's native view and posts
 * result code 2 to that info's callback on the host's main handler. With no ad info the click does
 * nothing.
 */
package com.brivifen.ads;

import android.view.View;

import com.renbezo.widget.NativeAdView;
import com.android.gs.mi.AdCallback;

public final class ViewClickHandler implements View.OnClickListener {
    public final NativeAdView owner;

    public ViewClickHandler(NativeAdView adView) {
        this.owner = adView;
    }

    @Override
    public final void onClick(View view) {
        AdClickHandler3 handler = this.owner.adInfo;
        if (handler != null) {
            AdManager adManager = handler.owner;
            adManager.removeNativeView();
            AdCallback callback = handler.callback;
            adManager.mainHandler.post(new CallbackResultTask(callback, 2));
        }
    }
}
