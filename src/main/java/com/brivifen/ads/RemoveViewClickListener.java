/*
 * Click handler that detaches the stored target, not the clicked view, from its parent ViewGroup
 * and swallows any throwable.
 */
package com.brivifen.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final View target;

    public RemoveViewClickListener(View target) { this.target = target; }

    @Override
    public void onClick(View view) {
        try {
            ViewParent p = target.getParent();
            // A detached target has a null parent, so a repeated click does nothing.
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(target);
            }
        } catch (Throwable e) {
            String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
            String msg = Log.getStackTraceString(e);
        }
    }
}
