/*
 * Stand-in for the Tencent ads SDK (GDT) native ad data, com.qq.e.ads.nativ.NativeUnifiedADData (an interface in the
 * SDK): an image ad titled by its position id, not an app ad. bindAdToView reports exposure once the container is
 * on screen and a click on any of the clickable views as a click.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String title;
    private NativeADEventListener listener;
    private boolean exposed;

    NativeUnifiedADData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getAdPatternType() {
        return 1;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        Runnable expose = () -> {
            if (!exposed && listener != null) {
                exposed = true;
                listener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            handler.post(expose);
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(expose);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
