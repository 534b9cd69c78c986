package com.brivifen.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler8 implements StringCallback {
    public final AdController manager;
    public final BackoffAdCallback callback;
    public final Activity activity;
    public final ViewGroup adContainer;

    public AdResponseHandler8(AdController adManager2, BackoffAdCallback backoffAdCallback2, Activity activity, ViewGroup viewGroup) {
        this.manager = adManager2;
        this.callback = backoffAdCallback2;
        this.activity = activity;
        this.adContainer = viewGroup;
    }

    @Override // com.brivifen.ads.StringCallback
    public final void onResult(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                AdController adManager2 = this.manager;
                adManager2.notifyAdResult(this.callback, 3);
                adManager2.reportAdEvent(this.activity, "", "", "", StringDecoder.decode(new byte[0], new byte[0]), "", 3, StringDecoder.decode(new byte[0], new byte[0]) + str);
                return;
            }
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            int optInt2 = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            String optString = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            String optString2 = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            String optString3 = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            TextUtils.isEmpty(optString3);
            String optString4 = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
            TextUtils.isEmpty(optString4);
            TextUtils.isEmpty(!TextUtils.isEmpty(optString4) ? optString4 : optString);
            AdController.setRequestInterval(this.manager, optInt2);
            AdItem adSource = this.manager.defaultQueue.nextSource();
            if (optInt != 0 && adSource != null) {
                int i = DeviceUtils.NONE;
                boolean inForeground = AdLifecycleTracker.getInstance().isInForeground;
                String last = this.manager.defaultQueue.lastSourceList;
                if (adSource.slotType == 3) {
                    if (this.manager.isAdEnabled() && adSource.failCount == -1) {
                        this.manager.loadCachedInterstitialAd(this.activity, adSource.key, last, this.callback, optString2, adSource.attempts, -1L, StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    } else {
                        this.manager.loadInterstitialAd(this.activity, adSource.key, last, this.callback, optString2, adSource.attempts, -1L, StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    }
                }
                if (!this.manager.isAdEnabled() || adSource.variant <= 1 || adSource.slotType != 8) {
                    if (adSource.slotType == 8) {
                        AdController adManager23 = this.manager;
                        adManager23.showSplashAd(adSource.attempts, -1L, this.activity, this.adContainer, this.callback, adSource.key, last, optString2, StringDecoder.decode(new byte[0], new byte[0]));
                        return;
                    } else {
                        this.manager.notifyAdResult(this.callback, 3);
                        return;
                    }
                }
                try {
                    AdController.removeFromParent(this.manager.interstitialContainer);
                    AdController.removeFromParent(this.manager.bannerContainer);
                    ArrayList templateAds = this.manager.templateAds;
                    int size = templateAds.size();
                    for (int index = 0; index < size; index++) {
                        ((MMTemplateAd) templateAds.get(index)).destroy();
                    }
                    this.manager.templateAds.clear();
                } catch (Throwable th) {
                }
                ViewGroup viewGroup = (ViewGroup) this.activity.getWindow().getDecorView();
                FrameLayout frameLayout = new FrameLayout(this.activity);
                viewGroup.addView(frameLayout);
                this.manager.interstitialContainer = frameLayout;
                FrameLayout frameLayout2 = new FrameLayout(this.activity);
                viewGroup.addView(frameLayout2, 0);
                this.manager.bannerContainer = frameLayout2;
                ViewGroup attachOverlay = FloatingOverlay.getInstance().attachOverlay(this.activity, 80, frameLayout);
                ViewGroup topContainer = frameLayout;
                ViewGroup bottomContainer = frameLayout2;
                if (this.manager.isAdEnabled() && !inForeground) {
                    topContainer = attachOverlay;
                }
                if (this.manager.isAdEnabled() && !inForeground) {
                    bottomContainer = attachOverlay;
                }
                int i2 = 0;
                while (i2 < adSource.variant) {
                    this.manager.loadTemplate(this.activity, topContainer, bottomContainer, i2, adSource.key, last, this.callback, optString2, adSource, -1L, StringDecoder.decode(new byte[0], new byte[0]));
                    i2++;
                }
                return;
            }
            this.manager.notifyAdResult(this.callback, 3);
            if (optInt != 0) {
                AdController adManager24 = this.manager;
                adManager24.reportAdEvent(this.activity, "", "", "", StringDecoder.decode(new byte[0], new byte[0]), optString2, 3, StringDecoder.decode(new byte[0], new byte[0]));
                return;
            }
        } catch (Throwable th2) {
            this.manager.notifyAdResult(this.callback, 3);
            String str4 = "";
            if (this.manager.debugEnabled) {
                str4 = DeviceUtils.stackTraceToString(th2);
                if (th2 instanceof JSONException) {
                    str4 = str;
                }
            }
            AdController adManager25 = this.manager;
            adManager25.reportAdEvent(this.activity, "", "", "", StringDecoder.decode(new byte[0], new byte[0]), "", 3, str4);
        }
    }
}
