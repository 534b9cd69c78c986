/*
 * Stand-in for the Xiaomi mediation SDK's MMFeedAd: a text-only feed ad. The code draws it; registerView reports
 * shown when the ad's container is attached and clicked when one of the click views is clicked.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandIn;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd extends StandIn.Ad {
    public static final int PATTERN_TEXT = 1;
    public static final int PATTERN_VIDEO = 5;
    public FeedAdInteractionListener listener;
    public final List<MMAdImage> images = new ArrayList<>();

    public MMFeedAd(MMAdConfig config) {
        super(config);
    }

    public int getInteractionType() {
        return 1;
    }

    public int getPatternType() {
        return PATTERN_TEXT;
    }

    public String getTitle() {
        // Returns the config's ad position id rather than a title from the ad's own data, as the
        // SDK does.
        return config.adPositionId;
    }

    public String getDescription() {
        return "";
    }

    public String getBrand() {
        return dspName;
    }

    public String getCTAText() {
        return "";
    }

    public MMAdImage getIcon() {
        // Always null in this stub, and the image list stays empty, so no pictures ever reach the
        // caller.
        return null;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public View getVideoView(Context context) {
        return new View(context);
    }

    /**
     * Ignores contentView, creativeViews, adChoicesParams and videoListener, so no video events
     * arrive; onAdClosed and onAdError are never called by this stub.
     */
    public void registerView(Context context, ViewGroup adContainer, ViewGroup contentView, List<View> clickViews, List<View> creativeViews,
                             FrameLayout.LayoutParams adChoicesParams, FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        this.listener = listener;
        Runnable shown = () -> listener.onAdShown(this);
        if (adContainer.isAttachedToWindow()) {
            StandIn.main.post(shown);
        } else {
            adContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    shown.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onProgressUpdate(long current, long duration);

        void onVolumeChanged(boolean muted);
    }
}
