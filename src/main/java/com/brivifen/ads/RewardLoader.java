package com.brivifen.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/** Shows the reward video that AdLoaderManager.loadRewardVideo hands over, or reports the failure. */
public final class RewardLoader implements AdLoadListener3 {
    public final AdHost owner;
    public final Activity activity;
    public final AdCallback callback;
    public final String key;

    public RewardLoader(Activity activity, AdCallback callback, AdHost owner, String key) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onLoaded(String posId, RewardVideoListener5 loader) {
        RewardVideoAD ad = loader.rewardVideoAd;
        this.owner.rewardVideoAd = ad;
        loader.rewardCallback = new RewardVideoListener(this, posId);
        if (ad != null) {
            ad.showAD(this.activity);
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.reportEvent(this.activity, this.key, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, "");
        StringDecoder.notifyCallback(this.callback, 3, this.owner.mainHandler);
    }
}
