/*
 * Close-button listener that hides the ad card and detaches it from its parent. If the card
 * carries interaction data, it then removes the banner views and posts result code 2 to the
 * callback on the main handler.
 */
package com.brivifen.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.gs.mi.AdCallback;
import com.renbezo.widget.NativeAdCardView;

/**
 * 关闭按钮的点击事件：移除广告视图并通知回调。
 */
public final class DismissClickListener implements View.OnClickListener {

    public final NativeAdCardView adView;

    public DismissClickListener(NativeAdCardView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        View adCard = adView;
        // Failures while hiding or detaching are caught, so the callback step below still runs.
        try {
            adCard.setVisibility(View.GONE);
            ViewParent parent = adCard.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adCard);
            }
        } catch (Throwable th) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Log.getStackTraceString(th);
        }
        AdInteractionListener adapter = adView.adData;
        if (adapter != null) {
            adapter.manager.removeBannerViews();
            AdManager manager = adapter.manager;
            AdCallback callback = adapter.callback;
            manager.mainHandler.post(new CallbackResultTask(callback, 2));
        }
    }
}
