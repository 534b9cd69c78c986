/*
 * Builds a white float card for one Xiaomi feed ad, with black title text and a close icon in the
 * top-right corner. The title is registered with the SDK as the only click view, so its clicks
 * reach the given listener proxy, while the close icon goes to MenuClickListener. dismissTask
 * removes the card from its parent and can be posted on the main-looper handler.
 */
package com.brivifen.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbezo.widget.CloseIconView;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Xiaomi feed ad as a small float card: its title, clickable, with a close control. */
public final class FloatMenu extends FrameLayout {
    /**
     * Main-looper handler, so posted tasks such as dismissTask run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AdSourceHolder sourceHolder;
    public MMFeedAd feedAd;
    /** Takes the card down. */
    public final Runnable dismissTask = () -> AdController.removeFromParent(this);

    public FloatMenu(Activity activity) {
        super(activity);
    }

    public final void bind(MMFeedAd ad, FeedAdListenerProxy listener, AdSourceHolder sourceHolder) {
        this.feedAd = ad;
        this.sourceHolder = sourceHolder;
        setBackgroundColor(Color.WHITE);
        // Padding is 10 dp. The right side gets three times that (30 dp), which keeps the title
        // clear of the 16 dp close icon.
        int padding = DensityUtil.dpToPx(getContext(), 10.0F);
        TextView title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setText(ad.getTitle());
        title.setPadding(padding, padding, padding * 3, padding);
        addView(title, new FrameLayout.LayoutParams(-2, -2));
        View close = new CloseIconView(getContext());
        close.setOnClickListener(new MenuClickListener(this));
        int size = DensityUtil.dpToPx(getContext(), 16.0F);
        addView(close, new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.TOP));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        // Passes this card as both the view and the container, the title as the click view, an
        // empty list, zero-size params, the given listener and a new FeedVideoListener.
        ad.registerView(getContext(), this, this, clickViews, Collections.emptyList(), new FrameLayout.LayoutParams(0, 0), listener, new FeedVideoListener());
    }
}
