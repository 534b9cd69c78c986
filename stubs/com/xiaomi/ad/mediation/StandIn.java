/*
 * Stand-in for the Xiaomi mediation SDK's own machinery (com.xiaomi.ad.mediation): the SDK is not served here.
 * Loads answer on the main thread after 50 ms (an error for an empty ad unit id); a shown ad is a plain placeholder view
 * that reports shown when it is attached, clicked when it is clicked, and closed when its close control is clicked.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class StandIn {
    public static final Handler main = new Handler(Looper.getMainLooper());
    /** How long a load takes. */
    public static final long LOAD_MILLIS = 50L;

    private StandIn() {
    }

    /** Answers a load after LOAD_MILLIS: the error for an empty unit id, else the loaded ads. */
    public static void answer(String unitId, Runnable loaded, ErrorSink failed) {
        main.postDelayed(() -> {
            if (TextUtils.isEmpty(unitId)) {
                failed.onError(new MMAdError(MMAdError.ERROR_EMPTY_ID, "", "empty ad unit id"));
            } else {
                loaded.run();
            }
        }, LOAD_MILLIS);
    }

    /** Puts a placeholder ad view into the parent; its callbacks run on the events named above (closed also removes it). */
    public static FrameLayout show(ViewGroup parent, Runnable shown, Runnable clicked, Runnable closed) {
        Context context = parent.getContext();
        FrameLayout ad = new FrameLayout(context);
        ad.setContentDescription("ad");
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        ad.setOnClickListener(v -> clicked.run());
        View close = new View(context);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            if (ad.getParent() instanceof ViewGroup) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            closed.run();
        });
        ad.addView(close, new FrameLayout.LayoutParams(40, 40));
        parent.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        return ad;
    }

    /** What every stand-in ad answers: its unit, price (weight), network name and state. */
    public static class Ad {
        public final MMAdConfig config;
        public String weight = "0";
        public String dspName = "mimo";
        public boolean expired;
        public boolean destroyed;
        /** The placeholder this ad shows, taken down when it is destroyed. */
        public android.view.View view;

        public Ad(MMAdConfig config) {
            this.config = config;
        }

        public MMAdConfig getConfig() {
            return config;
        }

        public String getWeight() {
            return weight;
        }

        public String getDspName() {
            return dspName;
        }

        public boolean isExpired() {
            return expired;
        }

        public void destroy() {
            destroyed = true;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public interface ErrorSink {
        void onError(MMAdError error);
    }
}
