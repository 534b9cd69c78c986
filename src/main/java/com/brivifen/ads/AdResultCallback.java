/*
 * Wraps an AdCallback and posts each event to the owner's main handler, adding synthetic events.
 * Event 6 is passed on only once. Event 4 is passed on and then followed by a 6 if none has been
 * sent yet. Events 2, 3 and 7 are passed on and then followed by one 8, unless a 6 or 8 was sent
 * earlier. For example, 4 then 6 gives 4, a synthetic 6, and the real 6 is dropped.
 */
package com.brivifen.ads;

import com.android.gs.mi.AdCallback;

public final class AdResultCallback extends AdCallback {
    public final AdHost owner;
    public final AdCallback callback;
    /**
     * Set once a 6 has been posted, whether real or synthetic.
     */
    public boolean finished = false;
    /**
     * Set when a 6 or 8 has been posted, so an 8 is never posted after either.
     */
    public boolean terminalSent = false;

    public AdResultCallback(AdHost host, AdCallback callback) {
        this.owner = host;
        this.callback = callback;
    }

    @Override
    public final void result(int eventType) {
        try {
            AdCallback cb = this.callback;
            if (6 == eventType) {
                if (!finished) {
                    finished = true;
                    terminalSent = true;
                    owner.mainHandler.post(new CallbackResultTask(cb, eventType));
                }
            } else {
                owner.mainHandler.post(new CallbackResultTask(cb, eventType));
            }
            // Event 4 was already posted above; this adds the synthetic 6 after it.
            if (4 == eventType && !finished) {
                finished = true;
                terminalSent = true;
                AdHost host = owner;
                AdCallback callbackCopy = this.callback;
                host.mainHandler.post(new CallbackResultTask(callbackCopy, 6));
                return;
            }
            if ((3 == eventType || 2 == eventType || 7 == eventType) && !terminalSent) {
                terminalSent = true;
                AdHost host = owner;
                AdCallback callbackCopy = this.callback;
                host.mainHandler.post(new CallbackResultTask(callbackCopy, 8));
            }
        } catch (Throwable ignored) {
        }
    }
}
