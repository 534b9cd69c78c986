package com.brivifen.ads;

import android.content.Context;

import com.game.BallBlast.Constans;
import com.qq.e.comm.managers.GDTAdSdk;

/** Starts the Tencent ads SDK with the game's Tencent app id (Constans.GDT_APP_ID); GdtStartListener takes the answer. */
public final class ContextRunnable implements Runnable {
    public final AdHost host;
    public final Context context;

    public ContextRunnable(AdHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void run() {
        GDTAdSdk.initWithoutStart(this.context, Constans.GDT_APP_ID);
        GDTAdSdk.start(new GdtStartListener(Constans.GDT_APP_ID));
    }
}
