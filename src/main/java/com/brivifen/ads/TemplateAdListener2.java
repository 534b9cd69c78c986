/*
 * Template ad listener that turns each of its four callbacks into a task posted to the shared
 * manager's main handler, so the work runs on that handler's thread rather than the caller's. Each
 * task receives this wrapper, and the error task also receives the error.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板广告交互监听器，把各回调投递到管理器的 Handler 上处理。
 */
public final class TemplateAdListener2 implements MMTemplateAd.TemplateAdInteractionListener {
    public final MMTemplateAd.TemplateAdInteractionListener delegate;

    public TemplateAdListener2(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onAdClicked() {
        AdState.manager.mainHandler.post(new TemplateClickTask(this));
    }

    @Override
    public final void onAdDismissed() {
        AdState.manager.mainHandler.post(new DismissTask(this));
    }

    @Override
    public final void onAdShow() {
        AdState.manager.mainHandler.post(new AdShowRunnable2(this));
    }

    @Override
    public final void onError(MMAdError error) {
        AdState.manager.mainHandler.post(new ErrorDispatchTask(this, error));
    }
}
