/*
 * When the lifecycle tracker counts no active activities, queues three init tasks, each on its
 * owner's executor: the controller, the reward manager and the host. If the controller has no
 * context, it first takes StringDecoder.getContext(), and every task gets the application context.
 */
package com.brivifen.ads;

import android.content.Context;

public final class DeferredSdkInitTask implements Runnable {
    public final AdLifecycleTracker config;

    public DeferredSdkInitTask(AdLifecycleTracker config) {
        this.config = config;
    }

    @Override
    public final void run() {
        // While any activity is still counted, nothing is queued.
        if (this.config.activeCount <= 0) {
            String tag = AdController.TAG;
            AdController ad = AdState.manager;
            if (ad.context == null) {
                ad.context = StringDecoder.getContext();
            }

            Context context = ad.context;
            Context applicationContext = context.getApplicationContext();
            ad.executor.execute(new AdSdkInitTask(ad, applicationContext));

            AdManager4 adManager4 = AdManager4.getInstance();
            Context appContext = context.getApplicationContext();
            adManager4.rewardExecutor.execute(new AdManagerInitTask(adManager4, appContext));

            AdHost adHost = AdHost.getInstance();
            Context appContext2 = context.getApplicationContext();
            adHost.reportExecutor.execute(new ContextRunnable(adHost, appContext2));
        }
    }
}
