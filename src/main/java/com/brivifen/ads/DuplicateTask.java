package com.brivifen.ads;

import android.content.Context;
import android.widget.Toast;

/** Tells the player that the app is already downloading. */
public final class DuplicateTask implements Runnable {
    @Override
    public final void run() {
        Context context = StringDecoder.getContext();
        if (context != null) {
            Toast.makeText(context, "Downloading…", Toast.LENGTH_SHORT).show();
        }
    }
}
