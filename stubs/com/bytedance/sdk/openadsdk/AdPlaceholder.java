/*
 * Part of the Pangle SDK stand-in (no SDK class of this name): the plain view that stands for an ad's content.
 * Tells the ad when it is on screen, clicked (the view) or closed (its child tagged "pangle-close").
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class AdPlaceholder extends FrameLayout {
    private boolean shown;

    AdPlaceholder(Context context, final Runnable onShown, Runnable onClick, Runnable onClose) {
        super(context);
        setTag("pangle-ad");
        setOnClickListener(v -> onClick.run());
        View close = new View(context);
        close.setTag("pangle-close");
        close.setOnClickListener(v -> onClose.run());
        addView(close, new LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        if (onShown != null) {
            addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown) {
                        shown = true;
                        onShown.run();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
