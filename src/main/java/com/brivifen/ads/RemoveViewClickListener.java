package com.brivifen.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.renbezo.widget.FeedAdView;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final FeedAdView target;

    public RemoveViewClickListener(FeedAdView target) { this.target = target; }

    @Override
    public void onClick(View view) {
        try {
            ViewParent p = target.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(target);
            }
        } catch (Throwable e) {
            String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            String msg = Log.getStackTraceString(e);
        }
    }
}
