package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renbezo.widget.AdCardView;
import com.renbezo.widget.BaseAdView;
import com.renbezo.widget.NativeAdCardView;
import com.renbezo.widget.NativeAdView;
import com.android.gs.mi.AdCallback;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广告统一管理器，负责广告的加载与展示。
 */
public final class AdManager {

    public static volatile AdManager instance;

    public final SampleConfig requestGate = new SampleConfig();
    /** 广告请求计数器，用于频次限制 */
    public final HashMap requestCounts = new HashMap();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 当前展示的原生广告视图 */
    public NativeAdView currentBannerView;

    /** 当前展示的广告卡片视图 */
    public NativeAdCardView currentExpressView;

    /** 当前展示的插屏广告 */
    public AdCardView currentInterstitial;

    /** 单例模式 */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /** 计算字符串摘要的十六进制形式，用作计数键 */
    public static String digestHex(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] digest = md.digest(str.getBytes());
            byte[] bArr = digest;
            StringBuilder sb = new StringBuilder();
            for (byte b : bArr) {
                int i = b & 0xff;
                String hex = Integer.toHexString(i);
                if (hex.length() == 1) {
                    hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    /** 从JSON加载原生广告 */
    public final void loadAdFromJson(Activity activity, AdCallback adCallback, String adBodyJson, String userData) {
        JSONObject json;
        int controlTime;
        String key;
        if (TextUtils.isEmpty(adBodyJson)) return;
        try {
            json = new JSONObject(adBodyJson);
            String downloadUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String appName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String actionType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int intValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(downloadUrl) && DeviceUtils.isPackageInstalled(activity, downloadUrl)) {
                String was = AdController.TAG;
                AdState.manager.reportAdEvent(activity, "", downloadUrl, appName,
                        StringDecoder.decode(new byte[]{-1, 107, 112, -15, 44, -117, 1, 17, -29, 75, 109, -14, 37, -104, 12}, new byte[]{-101, 2, 3, -127, 64, -22, 120, 85}),
                        userData, 3,
                        StringDecoder.decode(new byte[]{74, 85, 100, 12, -28, -73, 72, 2, 42}, new byte[]{-81, -30, -42, -23, 74, 62, -96, -95}));
                this.mainHandler.post(new CallbackResultTask(adCallback, 3));
                return;
            } else if (intValue > 0) {
                key = digestHex(adBodyJson);
                if (!TextUtils.isEmpty(key)) {
                    // 同一广告内容的展示次数达到上限后不再展示
                    controlTime = this.requestCounts.containsKey(key) ? ((Integer) this.requestCounts.get(key)).intValue() : 0;
                    if (controlTime >= intValue) {
                        String was2 = AdController.TAG;
                        AdState.manager.reportAdEvent(activity, "", downloadUrl, appName,
                                StringDecoder.decode(new byte[]{122, -121, 69, -121, -69, 124, -73, 13, 102, -89, 88, -124, -78, 111, -70}, new byte[]{30, -18, 54, -9, -41, 29, -50, 73}),
                                userData, 3,
                                StringDecoder.decode(new byte[]{86, 6, 20, -81, 25, -3, -10, 114, 9, 94, 26, -48}, new byte[]{}) + controlTime);
                        this.mainHandler.post(new CallbackResultTask(adCallback, 3));
                        return;
                    }
                    this.requestCounts.put(key, Integer.valueOf(controlTime + 1));
                }
            }
            NativeAdView adView = new NativeAdView(activity);
            adView.bindAdData(json, new AdClickHandler3(this, activity, downloadUrl, appName, userData, adCallback));
            removeNativeView();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionType)) {
                adView.mainHandler.post(new ClickActionTask(adView));
                return;
            }
            this.currentBannerView = adView;
            AdPopupWindow.dismissCurrent();
            AdPopupWindow.current = new AdPopupWindow(activity, 60000L);
            AdPopupWindow.current.showAd(adView);
            return;
        } catch (Throwable th) {
        }
        String key2 = AdController.TAG;
        AdState.manager.reportAdEvent(activity, "", "", "",
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                userData, 3, "");
        this.mainHandler.post(new CallbackResultTask(adCallback, 3));
    }

    /** 显示banner广告 */
    public final void showBannerAd(Activity activity, String adBodyJson, String userData, ViewGroup parent, AdCallback adCallback) {
        JSONObject json;
        String downloadUrl;
        if (TextUtils.isEmpty(adBodyJson)) return;
        try {
            json = new JSONObject(adBodyJson);
            downloadUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String appName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String actionType = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int intValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(downloadUrl) && DeviceUtils.isPackageInstalled(activity, downloadUrl)) {
                String was = AdController.TAG;
                AdState.manager.reportAdEvent(activity, "", downloadUrl, appName,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userData, 3,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.mainHandler.post(new CallbackResultTask(adCallback, 3));
                return;
            }
            if (intValue > 0) {
                String key = digestHex(adBodyJson);
                if (!TextUtils.isEmpty(key)) {
                    // 同一广告内容的展示次数达到上限后不再展示
                    int cnt = this.requestCounts.containsKey(key) ? ((Integer) this.requestCounts.get(key)).intValue() : 0;
                    if (cnt >= intValue) {
                        String was2 = AdController.TAG;
                        AdState.manager.reportAdEvent(activity, "", downloadUrl, appName,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                userData, 3,
                                StringDecoder.decode(new byte[]{-42, 98, 103, -6, 85, -49, 101, 35, -119, 58, 105, -123}, new byte[]{}) + cnt);
                        this.mainHandler.post(new CallbackResultTask(adCallback, 3));
                        return;
                    }
                    this.requestCounts.put(key, Integer.valueOf(cnt + 1));
                }
            }
            NativeAdCardView cardView = new NativeAdCardView(activity);
            cardView.bindData(json, new AdInteractionListener(this, activity, downloadUrl, appName, userData, adCallback));
            removeBannerViews();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionType)) {
                cardView.mainHandler.post(new AdClickTask(cardView));
                return;
            }
            parent.addView(cardView);
            this.currentExpressView = cardView;
            return;
        } catch (Throwable th) {
        }
        String key2 = AdController.TAG;
        AdState.manager.reportAdEvent(activity, "", "", "",
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                userData, 3, "");
        this.mainHandler.post(new CallbackResultTask(adCallback, 3));
    }

    /** 显示插屏广告 */
    public final void showInterstitialAd(Context context, String adBodyJson, AdCallback adCallback, String userData) {
        if (!TextUtils.isEmpty(adBodyJson) && (context instanceof Activity)) {
            try {
                JSONObject json = new JSONObject(adBodyJson);
                String downloadUrl = json.optString(StringDecoder.decode(new byte[]{70, 63, 91}, new byte[]{}));
                String appName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int intValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (!TextUtils.isEmpty(downloadUrl) && DeviceUtils.isPackageInstalled(context, downloadUrl)) {
                    String was = AdController.TAG;
                    AdState.manager.reportAdEvent(context, "", downloadUrl, appName,
                            StringDecoder.decode(new byte[]{-93, 24, -25, -17, 51, -31, 67, 59, -65, 52, -20, -10, 43}, new byte[]{}),
                            userData, 3,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.mainHandler.post(new CallbackResultTask(adCallback, 3));
                    return;
                }
                if (intValue > 0) {
                    String key = digestHex(adBodyJson);
                    if (!TextUtils.isEmpty(key)) {
                        // 同一广告内容的展示次数达到上限后不再展示
                        int cnt = this.requestCounts.containsKey(key) ? ((Integer) this.requestCounts.get(key)).intValue() : 0;
                        if (cnt >= intValue) {
                            String was2 = AdController.TAG;
                            AdState.manager.reportAdEvent(context, "", downloadUrl, appName,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    userData, 3,
                                    StringDecoder.decode(new byte[]{-126, 2, 100, -108, -110, 49, -94, 28, -35, 90, 106, -21}, new byte[]{}) + cnt);
                            this.mainHandler.post(new CallbackResultTask(adCallback, 3));
                            return;
                        }
                        this.requestCounts.put(key, Integer.valueOf(cnt + 1));
                    }
                }
                AdCardView cardView = new AdCardView(context);
                cardView.bindData(json, new AdClickHandler2(this, context, downloadUrl, appName, userData, adCallback),
                        new AdClickForwarder(this, adCallback));
                try {
                    int flag = AdFlags.FLAG;
                    AdPopupWindow.dismissCurrent();
                    if (currentInterstitial != null) {
                        removeFromParent(currentInterstitial);
                    }
                } catch (Throwable th) {
                }
                this.currentInterstitial = cardView;
                AdPopupWindow.dismissCurrent();
                AdPopupWindow.current = new AdPopupWindow((Activity) context, 300000L);
                AdPopupWindow.current.showAd(cardView);
                return;
            } catch (Throwable th2) {
            }
            String key2 = AdController.TAG;
            AdState.manager.reportAdEvent(context, "", "", "",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    userData, 3, "");
            this.mainHandler.post(new CallbackResultTask(adCallback, 3));
            return;
        }
        this.mainHandler.post(new CallbackResultTask(adCallback, 3));
    }

    public final void fetchConfig(Activity activity, AdCallback adCallback) {
        String was = AdController.TAG;
        AdState.manager.request(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new AdResponseParser(this, adCallback, activity));
    }

    /** 移除 banner 视图 */
    public final void removeBannerViews() {
        try {
            if (currentExpressView != null) {
                removeFromParent(currentExpressView);
            }
            ViewGroup contentFrame = ContentHolder.getInstance().contentFrame;
            if (contentFrame != null) {
                contentFrame.removeAllViews();
            }
        } catch (Throwable th) {
        }
    }

    /** 移除原生视图 */
    public final void removeNativeView() {
        try {
            int flag = AdFlags.FLAG;
            AdPopupWindow.dismissCurrent();
            if (currentBannerView != null) {
                removeFromParent(currentBannerView);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 将视图从父容器中移除。
     * <p>
     * 检查视图是否存在父容器，如果存在且父容器是ViewGroup类型，
     * 则从父容器中移除该视图。
     *
     * @param view 要移除的广告视图
     */
    public static void removeFromParent(BaseAdView view) {
        try {
            ViewParent parent = view.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable th) {
        }
    }

    /** The config of the JSON interstitial (a hidden name). */
    public static final String jsonInterstitialId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** The game's start of the JSON interstitial: its config (AdController.request) for JsonAdResponseHandler2. */
    public static void showJsonInterstitialAd(Activity activity, AdCallback adCallback) {
        AdState.manager.request(activity, jsonInterstitialId, new JsonAdResponseHandler2(getInstance(), adCallback, activity));
    }
}
