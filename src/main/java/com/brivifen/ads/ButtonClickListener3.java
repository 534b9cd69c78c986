package com.brivifen.ads;

import android.view.View;

public final class ButtonClickListener3 implements View.OnClickListener {
    public final TemplateAdLoader2 owner;

    public ButtonClickListener3(TemplateAdLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.manager.destroyAllViews();
        this.owner.manager.destroyFeedAds();
        TemplateAdLoader2 adHost = this.owner;
        adHost.manager.notifyAdResult(adHost.listener, 2);
        TemplateAdLoader2 adHost2 = this.owner;
        adHost2.manager.reportAdEvent(adHost2.activity, adHost2.positionId, adHost2.adSource, adHost2.adType, adHost2.slotId, adHost2.unitId, 2, "");
    }
}
