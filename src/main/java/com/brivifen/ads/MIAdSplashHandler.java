/*
 * Takes the result of a splash load. On success it replaces the host's splash container with a new
 * full-window FrameLayout on the decor view, sets the adapter's listener, and shows the splash in
 * that container. On error it reports event 3 and answers 3 through the host's main handler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;

/** Shows the splash that AdLoaderManager.loadSplash hands over in a full-window container, or reports the failure. */
public final class MIAdSplashHandler implements SplashAdListenerAdapterHolder {
    public final AdHost owner;
    public final Activity activity;
    public final String key;
    public final AdCallback callback;
    public final int attempts;
    public final ViewGroup decorView;

    public MIAdSplashHandler(AdHost owner, Activity activity, String key, AdCallback callback, int attempts, ViewGroup decorView) {
        this.owner = owner;
        this.activity = activity;
        this.key = key;
        this.callback = callback;
        this.attempts = attempts;
        this.decorView = decorView;
    }

    @Override
    public final void onResult(String posId, SplashAdListenerAdapter adapter) {
        // Any previous container is removed first, so repeated results never stack two splash
        // frames.
        AdHost.removeFromParent(this.owner.splashContainer);
        this.owner.splashContainer = new FrameLayout(this.activity);
        this.decorView.addView(this.owner.splashContainer, new ViewGroup.LayoutParams(-1, -1));
        // The listener is set before showAd, so the splash's first events already reach the game
        // callback.
        adapter.adListener = new SplashAdCallback(new AdViewListener(this.owner, this.activity, this.callback), posId);
        adapter.splashAd.showAd(this.owner.splashContainer);
    }

    @Override
    public final void onError(int code, String message) {
        // The detail joins the error code, a decoded string and the message.
        this.owner.reportEvent(this.activity, this.key, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        StringDecoder.notifyCallback(this.callback, 3, this.owner.mainHandler);
    }
}
