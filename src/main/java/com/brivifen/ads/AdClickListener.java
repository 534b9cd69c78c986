package com.brivifen.ads;

import android.view.View;

/** Close control of the centred Xiaomi feed ad: takes the overlay and its ad down and reports the close. */
public final class AdClickListener implements View.OnClickListener {
    public final FeedAdLoader owner;

    public AdClickListener(FeedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.adManager.destroyViews();
        this.owner.adManager.notifyAdResult(this.owner.callback, 2);
    }
}
