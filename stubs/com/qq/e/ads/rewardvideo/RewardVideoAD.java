/*
 * Stand-in for the Tencent ads SDK (GDT) reward video, com.qq.e.ads.rewardvideo.RewardVideoAD.
 * loadAD answers through the listener (no ad for an empty position id); showAD puts a plain view over the
 * activity and reports show, exposure, reward and video complete (the video plays at once), a click on the
 * view as a click, and its close mark (its one child) removes it and reports close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(5004, "no ad"));
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        FrameLayout view = new FrameLayout(activity);
        view.setOnClickListener(v -> listener.onADClick());
        View close = new View(activity);
        close.setOnClickListener(v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onADClose();
        });
        view.addView(close, new FrameLayout.LayoutParams(40, 40));
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
        });
    }
}
