/*
 * Relays reward video events to a callback posted on the owner's main handler, with codes 1
 * expose, 2 close, 3 error, 4 click, 5 video complete and 6 reward. It also reports exposure,
 * click and error through the owner. The id read at exposure is kept in adInfo and reused by the
 * click report and the cooldown mark, so onADExpose must run before onADClick for those to carry
 * it.
 */
package com.brivifen.ads;

import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

/** @noinspection ALL*/
public final class RewardVideoListener implements RewardVideoADListener {
    public final RewardLoader adContext;
    public final String posId;
    /**
     * Starts empty, so a click before any exposure reports and marks an empty id.
     */
    public String adInfo;

    public RewardVideoListener(RewardLoader context, String posId) {
        this.adContext = context;
        this.posId = posId;
        this.adInfo = "";
    }

    @Override
    public void onADLoad() {}

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        String tid = "";
        try {
            JSONObject json = DensityUtil.getRewardVideoJson(adContext.owner.rewardVideoAd);
            if (json != null) {
                // Reads one JSON key and, if that is empty, a second key as a fallback; any
                // failure leaves the id empty.
                tid = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(tid)) tid = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable th) {
            // ignore
        }
        adInfo = tid;
        adContext.owner.reportEvent(adContext.activity, posId, tid, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        StringDecoder.notifyCallback(adContext.callback, 1, adContext.owner.mainHandler);
    }

    @Override
    public void onVideoCached() {}

    @Override
    public void onADClose() {
        StringDecoder.notifyCallback(adContext.callback, 2, adContext.owner.mainHandler);
    }

    @Override
    public void onADClick() {
        RewardVideoAD ad = adContext.owner.rewardVideoAd;
        String clickTid;
        try {
            JSONObject json = DensityUtil.getRewardVideoJson(ad);
            if (json != null) {
                clickTid = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                clickTid = "";
            }
        } catch (Throwable th) {
            clickTid = "";
        }
        // Here the exposure id is the tag and the freshly read click id is the detail text, unlike
        // the exposure report.
        adContext.owner.reportEvent(adContext.activity, posId, adInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, clickTid);
        StringDecoder.notifyCallback(adContext.callback, 4, adContext.owner.mainHandler);
        adContext.owner.bannerCooldown.markClicked(adInfo);
    }

    @Override
    public void onVideoComplete() {
        StringDecoder.notifyCallback(adContext.callback, 5, adContext.owner.mainHandler);
    }

    @Override
    public void onReward(Map map) {
        StringDecoder.notifyCallback(adContext.callback, 6, adContext.owner.mainHandler);
    }

    @Override
    public void onError(AdError error) {
        // Errors carry no id; the code and message are joined as the detail text.
        adContext.owner.reportEvent(adContext.activity, posId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
        StringDecoder.notifyCallback(adContext.callback, 3, adContext.owner.mainHandler);
    }
}
