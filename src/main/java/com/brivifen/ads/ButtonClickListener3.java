package com.brivifen.ads;

import android.view.View;

public final class ButtonClickListener3 implements View.OnClickListener {
    public final AdHost owner;

    public ButtonClickListener3(AdHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.controller.destroyAllViews();
        this.owner.controller.destroyFeedAds();
        AdHost adHost = this.owner;
        adHost.controller.reportStatus(adHost.callback, 2);
        AdHost adHost2 = this.owner;
        adHost2.controller.reportAdEvent(adHost2.activity, adHost2.positionId, adHost2.sourceName, adHost2.sourceId, adHost2.adUnitKey, adHost2.adUnitId, 2, "");
    }
}
