/*
 * Holds the mutable state of one feed ad load run for an AdErrorHandler: a queue of pending loads,
 * the loading, finished and shown flags, request and fill counters, the loaded result and the last
 * MMAdError. The constructor creates an ErrorReportTask bound to this state. notifyHost posts a
 * FeedAdLoadTask for this state onto the host's main handler, so the outcome is handled on the
 * main thread.
 */
package com.brivifen.ads;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;

/**
 * 广告加载状态
 */
public final class AdLoadState3 {
    public final AdErrorHandler host;
    public final ErrorReportTask listener;
    public final ArrayList pendingLoads;  // 待加载队列
    public boolean loading;                                       // 是否正在加载
    public boolean finished;                                      // 是否已完成
    public int requestCount;                                      // 请求次数
    public int adType;                                            // 广告类型
    public FeedAdBase adResult;                                  // 加载结果
    public MMAdError lastError;                                   // 最后的错误信息
    public int fillCount;                                         // 已加载数量
    public boolean shown;                                         // 是否已展示

    public AdLoadState3(AdErrorHandler adHost) {
        this.host = adHost;
        this.loading = false;
        this.requestCount = 0;
        this.adType = 0;
        this.finished = false;
        this.pendingLoads = new ArrayList<>();
        this.shown = false;
        this.listener = new ErrorReportTask(this);
    }

    /**
     * 通知宿主结果
     */
    public final void notifyHost() {
        // Posting defers the work to the main looper, so it runs after the current call returns,
        // even when that call is already on the main thread.
        this.host.mainHandler.post(new FeedAdLoadTask(this));
    }
}
