package com.brivifen.ads;

import android.view.View;

public final class AdCloseClickListener implements View.OnClickListener {

    public final FeedAdLoadListener2 owner;

    public AdCloseClickListener(FeedAdLoadListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.releaseAd(true);
        this.owner.controller.notifyAdResult(this.owner.callback, 2);
    }
}
