package com.brivifen.ads;

import android.location.Location;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class LocationNotifyTask implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final Location location;

    public LocationNotifyTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
        this.transport = transport;
        this.listener = listener;
        this.location = location;
    }

    @Override
    public final void run() {
        if (this.transport.mListener == this.listener) {
            this.listener.onLocationChanged(this.location);
        }

    }
}
