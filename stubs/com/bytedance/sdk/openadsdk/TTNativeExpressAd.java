/*
 * Stand-in for Pangle's express (template) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): render() answers with a
 * placeholder view; shown when the view is on screen, clicked on a click, and the dislike callback's choice on its close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    final Context context;
    final String codeId;
    final Map<String, Object> extra = new HashMap<>();
    ExpressAdInteractionListener listener;
    TTAdDislike.DislikeInteractionCallback dislike;
    public boolean destroyed;

    TTNativeExpressAd(Context context, String codeId, int index) {
        this.context = context;
        this.codeId = codeId;
        extra.put("request_id", codeId + "#" + index);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub, unlike the SDK, which uses it to show its dislike
     * dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onRenderFail(null, "ad destroyed", 107);
                return;
            }
            final View[] view = new View[1];
            view[0] = new AdPlaceholder(context,
                    () -> listener.onAdShow(view[0], getInteractionType()),
                    () -> listener.onAdClicked(view[0], getInteractionType()),
                    () -> {
                        if (dislike != null) {
                            dislike.onSelected(0, "closed", false);
                        }
                    });
            // This stub reports a fixed 300 by 150 size for every ad, unlike the SDK, which
            // reports the rendered template's size.
            listener.onRenderSuccess(view[0], 300f, 150f);
        });
    }

    public int getInteractionType() {
        return 2;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void destroy() {
        destroyed = true;
    }
}
