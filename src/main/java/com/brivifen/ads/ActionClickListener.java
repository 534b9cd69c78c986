package com.brivifen.ads;

import android.view.View;

/** Close control of the Xiaomi feed banner: takes the banner and its ad down and reports the close. */
public final class ActionClickListener implements View.OnClickListener {
    public final FeedAdLoadListener owner;

    public ActionClickListener(FeedAdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.adManager.destroyViewsByType(1);
        this.owner.adManager.destroyAds(1);
        this.owner.adManager.notifyAdResult(this.owner.callback, 2);
    }
}
