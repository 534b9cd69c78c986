package com.brivifen.ads;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class LocationFlushTask implements Runnable {

    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final int                     requestCode;

    public LocationFlushTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, int requestCode) {
        this.transport = transport;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        if (transport.mListener == listener) {
            listener.onFlushComplete(requestCode);
        }
    }
}
