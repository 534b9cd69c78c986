package com.brivifen.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AdLoaderManager {
    public static volatile AdLoaderManager instance;
    public final HashMap splashAds = new HashMap();
    public final HashMap expressAds = new HashMap();
    public final HashMap interstitialAds = new HashMap();
    public final HashMap rewardVideoAds = new HashMap();
    public final HashMap nativeAds = new HashMap();

    public static AdLoaderManager getInstance() {
        if (instance == null) {
            synchronized (AdLoaderManager.class) {
                if (instance == null) {
                    instance = new AdLoaderManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void loadSplash(Context context, String json, SplashAdListenerAdapterHolder listener) {
        boolean needLoad = false;
        AdSourceQueue parser = new AdSourceQueue();
        parser.loadSources(json, "");
        ArrayList slots = parser.copySources();
        ArrayList needLoadSlots = new ArrayList();
        boolean hasCache = false;
        if (slots.size() > 0) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                AdItem slot = (AdItem) it.next();
                if (slot.slotType == 10) {
                    if (this.splashAds.containsKey(slot.key)) {
                        List ads = (List) this.splashAds.get(slot.key);
                        if (ads == null || ads.size() <= 0) {
                            needLoad = true;
                        } else {
                            hasCache = true;
                            needLoad = false;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }
        AdRequestQueue queue = new AdRequestQueue(this);
        queue.listener = listener;
        long timeout = (long) AdHost.getInstance().timeoutMs;
        CompletionChecker timeoutRunnable = queue.timeoutTask;
        queue.mainHandler.postDelayed(timeoutRunnable, timeout <= 100 ? 100 : timeout);
        int needLoadCount = needLoadSlots.size();
        queue.requests.clear();
        queue.requests.addAll(slots);
        queue.loadingCount = needLoadCount;
        if (hasCache) {
            queue.loadNext();
        }
        if (needLoadSlots.size() > 0) {
            Iterator it2 = needLoadSlots.iterator();
            while (it2.hasNext()) {
                AdItem slot2 = (AdItem) it2.next();
                SplashAdListenerAdapter adapter = new SplashAdListenerAdapter();
                AdLoadCallback2 callback = new AdLoadCallback2(queue);
                adapter.posId = slot2.key;
                adapter.loader = callback;
                adapter.splashAd = new SplashAD(context, adapter.posId, adapter);
                adapter.splashAd.fetchAdOnly();
            }
        }
    }

    public final synchronized void loadExpress(Context context, String json, ExpressLoadCallback callback) {
        boolean needLoad = false;
        AdSourceQueue parser = new AdSourceQueue();
        parser.loadSources(json, "");
        ArrayList slots = parser.copySources();
        ArrayList needLoadSlots = new ArrayList();
        boolean hasCache = false;
        if (slots.size() > 0) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                AdItem slot = (AdItem) it.next();
                if (slot.slotType == 7 || slot.slotType == 8) {
                    if (this.expressAds.containsKey(slot.key)) {
                        List ads = (List) this.expressAds.get(slot.key);
                        if (ads == null || ads.size() <= 0) {
                            needLoad = true;
                        } else {
                            hasCache = true;
                            needLoad = false;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }
        AdQueueManager queue = new AdQueueManager(this);
        queue.listener = callback;
        long timeout = (long) AdHost.getInstance().timeoutMs;
        ExpressTimeoutTask timeoutRunnable = queue.timeoutTask;
        queue.handler.postDelayed(timeoutRunnable, timeout <= 100 ? 100 : timeout);
        int needLoadCount = needLoadSlots.size();
        queue.slots.clear();
        queue.slots.addAll(slots);
        queue.pendingCount = needLoadCount;
        if (hasCache) {
            queue.flush();
        }
        if (needLoadSlots.size() > 0) {
            Iterator it2 = needLoadSlots.iterator();
            while (it2.hasNext()) {
                AdItem slot2 = (AdItem) it2.next();
                NativeExpressListener listener = new NativeExpressListener();
                RewardLoadCallback callback2 = new RewardLoadCallback(queue, slot2);
                listener.posId = slot2.key;
                listener.callback = callback2;
                int width = 600;
                try {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int widthPixels = dm.widthPixels;
                    int heightPixels = dm.heightPixels;
                    if (widthPixels > heightPixels) {
                        widthPixels = heightPixels;
                    }
                    width = widthPixels / 6 * 5;
                } catch (Throwable th) {
                    // keeps the default width
                }
                listener.nativeExpressAd = new NativeExpressAD(context, new ADSize(width, -2), listener.posId, listener);
                listener.nativeExpressAd.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
                listener.nativeExpressAd.loadAD(1);
            }
        }
    }

    public final synchronized void loadNative(Context context, String json, LoadCallback callback) {
        boolean needLoad = false;
        AdSourceQueue parser = new AdSourceQueue();
        parser.loadSources(json, "");
        ArrayList slots = parser.copySources();
        ArrayList needLoadSlots = new ArrayList();
        boolean hasCache = false;
        if (slots.size() > 0) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                AdItem slot = (AdItem) it.next();
                if (slot.slotType == 1 || slot.slotType == 3) {
                    if (this.nativeAds.containsKey(slot.key)) {
                        List ads = (List) this.nativeAds.get(slot.key);
                        if (ads == null || ads.size() <= 0) {
                            needLoad = true;
                        } else {
                            hasCache = true;
                            needLoad = false;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }
        AdQueue queue = new AdQueue(this);
        queue.listener = callback;
        long timeout = (long) AdHost.getInstance().timeoutMs;
        DelayedFlushTask timeoutRunnable = queue.timeoutTask;
        queue.mainHandler.postDelayed(timeoutRunnable, timeout <= 100 ? 100 : timeout);
        int needLoadCount = needLoadSlots.size();
        queue.slots.clear();
        queue.slots.addAll(slots);
        queue.pendingCount = needLoadCount;
        if (hasCache) {
            queue.dispatchNext();
        }
        if (needLoadSlots.size() > 0) {
            Iterator it2 = needLoadSlots.iterator();
            while (it2.hasNext()) {
                AdItem slot2 = (AdItem) it2.next();
                NativeAdLoadListener listener = new NativeAdLoadListener();
                AdLoadCallback callback3 = new AdLoadCallback(queue);
                listener.placementId = slot2.key;
                listener.callback = callback3;
                listener.nativeAd = new NativeUnifiedAD(context, listener.placementId, listener);
                listener.nativeAd.setMaxVideoDuration(0);
                listener.nativeAd.setMaxVideoDuration(60);
                listener.nativeAd.loadData(1);
            }
        }
    }

    public final synchronized void loadInterstitial(Activity activity, String json, AdLoadListener2 listener) {
        boolean needLoad = false;
        AdSourceQueue parser = new AdSourceQueue();
        parser.loadSources(json, "");
        ArrayList slots = parser.copySources();
        ArrayList needLoadSlots = new ArrayList();
        boolean hasCache = false;
        if (slots.size() > 0) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                AdItem slot = (AdItem) it.next();
                if (slot.slotType == 5 || slot.slotType == 2) {
                    if (this.interstitialAds.containsKey(slot.key)) {
                        List ads = (List) this.interstitialAds.get(slot.key);
                        if (ads == null || ads.size() <= 0) {
                            needLoad = true;
                        } else {
                            hasCache = true;
                            needLoad = false;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }
        AdLoadDispatcher dispatcher = new AdLoadDispatcher(this);
        dispatcher.listener = listener;
        long timeout = (long) AdHost.getInstance().timeoutMs;
        CounterRunnable timeoutRunnable = dispatcher.dispatchTask;
        dispatcher.handler.postDelayed(timeoutRunnable, timeout <= 100 ? 100 : timeout);
        int needLoadCount = needLoadSlots.size();
        dispatcher.pending.clear();
        dispatcher.pending.addAll(slots);
        dispatcher.attempts = needLoadCount;
        if (hasCache) {
            dispatcher.dispatchNext();
        }
        if (needLoadSlots.size() > 0) {
            Iterator it2 = needLoadSlots.iterator();
            while (it2.hasNext()) {
                AdItem slot2 = (AdItem) it2.next();
                InterstitialAdListener3 listener2 = new InterstitialAdListener3();
                AdListAccumulator callback = new AdListAccumulator(dispatcher);
                listener2.placementId = slot2.key;
                listener2.fullScreen = slot2.slotType == 5;
                listener2.loadCallback = callback;
                listener2.ad = new UnifiedInterstitialAD(activity, listener2.placementId, listener2);
                if (listener2.fullScreen) {
                    listener2.ad.loadFullScreenAD();
                } else {
                    listener2.ad.loadAD();
                }
            }
        }
    }

    public final synchronized void loadRewardVideo(Context context, String json, RewardLoader listener) {
        boolean needLoad = false;
        AdSourceQueue parser = new AdSourceQueue();
        parser.loadSources(json, "");
        ArrayList slots = parser.copySources();
        ArrayList needLoadSlots = new ArrayList();
        boolean hasCache = false;
        if (slots.size() > 0) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                AdItem slot = (AdItem) it.next();
                if (slot.slotType == 4) {
                    if (this.rewardVideoAds.containsKey(slot.key)) {
                        List ads = (List) this.rewardVideoAds.get(slot.key);
                        if (ads == null || ads.size() <= 0) {
                            needLoad = true;
                        } else {
                            hasCache = true;
                            needLoad = false;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        needLoadSlots.add(slot);
                    }
                }
            }
        }
        AdRequestQueue2 queue = new AdRequestQueue2(this);
        queue.listener = listener;
        long timeout = (long) AdHost.getInstance().timeoutMs;
        RewardTimeoutTask timeoutRunnable = queue.timeoutTask;
        queue.mainHandler.postDelayed(timeoutRunnable, timeout <= 100 ? 100 : timeout);
        int needLoadCount = needLoadSlots.size();
        queue.store.clear();
        queue.store.addAll(slots);
        queue.retryCount = needLoadCount;
        if (hasCache) {
            queue.dispatchNext();
        }
        if (needLoadSlots.size() > 0) {
            int orientation = context.getResources().getConfiguration().orientation;
            context.getResources().getDisplayMetrics();
            Iterator it2 = needLoadSlots.iterator();
            while (it2.hasNext()) {
                AdItem slot2 = (AdItem) it2.next();
                RewardVideoListener5 listener5 = new RewardVideoListener5();
                ResponseCallback callback = new ResponseCallback(queue);
                listener5.placementId = slot2.key;
                listener5.loadListener = callback;
                listener5.rewardVideoAd = new RewardVideoAD(context, listener5.placementId, listener5);
                listener5.rewardVideoAd.loadAD();
            }
        }
    }
}
