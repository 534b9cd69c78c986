/* Stand-in for the Xiaomi mediation SDK's MMAdConfig (com.xiaomi.ad.mediation): a load's settings. */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public boolean videoEnableUserControl;
    public int splashAdTimeOut;
    /** The ad unit an ad was loaded for (ads answer it from getConfig()). */
    public String adPositionId = "";
    public Activity activity;
    public ViewGroup container;

    public void setFeedActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.container = container;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    public MMAdConfig forUnit(String unitId) {
        MMAdConfig config = new MMAdConfig();
        config.adPositionId = unitId;
        config.activity = this.activity;
        config.container = this.container;
        return config;
    }
}
