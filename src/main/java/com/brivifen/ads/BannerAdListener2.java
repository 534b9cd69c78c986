package com.brivifen.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Field;

import org.json.JSONObject;

public final class BannerAdListener2 implements UnifiedBannerADListener {
    public final Activity activity;
    public final AdCallback callback;
    public final ViewGroup container;
    public JSONObject extraData;
    public final AdHost manager;
    public final String posId;
    public String reportInfo;
    public String sourceInfo;

    public BannerAdListener2(AdHost manager, Activity activity, String posId, AdCallback callback, ViewGroup container) {
        this.manager = manager;
        this.activity = activity;
        this.posId = posId;
        this.callback = callback;
        this.container = container;
        this.reportInfo = "";
        this.sourceInfo = "";
    }

    @Override
    public final void onNoAD(AdError error) {
        manager.reportEvent(activity, posId, "", StringDecoder.decode(new byte[]{}, new byte[]{}), 3, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
        StringDecoder.notifyCallback(callback, 3, manager.mainHandler);
    }

    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADExposure() {
        JSONObject extra;
        UnifiedBannerView banner = manager.bannerBackup;
        if (banner != null) {
            // Walks the SDK's internal fields by reflection down to the ad's JSON data.
            try {
                Field f1 = banner.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f1.setAccessible(true);
                Object e1 = f1.get(banner);
                Field f2 = e1.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f2.setAccessible(true);
                Object e2 = f2.get(e1);
                Field f3 = e2.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f3.setAccessible(true);
                Object s3 = f3.get(e2);
                Field f4 = s3.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f4.setAccessible(true);
                Object s4 = f4.get(s3);
                Field f5 = s4.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f5.setAccessible(true);
                Object s5 = f5.get(s4);
                Field f6 = s5.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f6.setAccessible(true);
                Object s6 = f6.get(s5);
                Field f7 = s6.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                f7.setAccessible(true);
                Object s7 = f7.get(s6);
                extra = (s7 == null || !(s7 instanceof JSONObject)) ? null : (JSONObject) s7;
            } catch (Throwable th) {
                extra = null;
            }
        } else {
            extra = null;
        }
        this.extraData = extra;
        this.reportInfo = DensityUtil.getAdId(extra);
        this.sourceInfo = DensityUtil.parseNestedField(this.extraData);
        manager.reportEvent(activity, posId, this.reportInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, "");
        StringDecoder.notifyCallback(callback, 1, manager.mainHandler);
    }

    @Override
    public final void onADClosed() {
        StringDecoder.notifyCallback(callback, 2, manager.mainHandler);
    }

    @Override
    public final void onADClicked() {
        AdHost manager2 = manager;
        manager2.reportEvent(activity, posId, this.reportInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), 4, DensityUtil.optStringSafe(this.extraData));
        StringDecoder.notifyCallback(callback, 4, manager2.mainHandler);
        manager2.bannerCooldown.markClicked(this.reportInfo);
        manager2.interstitialCooldown.markClicked(this.sourceInfo);
    }

    @Override
    public final void onADReceive() {
        AdHost manager = this.manager;
        manager.destroyBanner();
        UnifiedBannerView banner = manager.banner;
        manager.bannerBackup = banner;
        if (banner != null) {
            banner.setBackgroundColor(-1);
            boolean debug = AdSettings.initialized;
            String tag = AdController.TAG;
            ViewGroup container2 = this.container;
            if (AdState.manager.isAdEnabled()) {
                int mode = DeviceUtils.NONE;
                AdLifecycleTracker adLifecycleTracker = AdLifecycleTracker.getInstance();
                if (!adLifecycleTracker.isInForeground) {
                    container2 = FloatingOverlay.getInstance().attachOverlay(this.activity, 80, container2);
                }
            }
            AdHost manager2 = this.manager;
            container2.addView(manager2.bannerBackup);
            AdHost manager3 = this.manager;
            AdHost.resizeBanner(manager3, activity, manager3.bannerBackup);
        }
    }
}
