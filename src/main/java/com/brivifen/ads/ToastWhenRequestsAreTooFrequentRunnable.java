package com.brivifen.ads;

import android.app.Activity;
import android.widget.Toast;

/** Tells the player that ads were asked for too often (the text is a hidden string). */
public final class ToastWhenRequestsAreTooFrequentRunnable implements Runnable {
    public final Activity activity;

    public ToastWhenRequestsAreTooFrequentRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }
}
