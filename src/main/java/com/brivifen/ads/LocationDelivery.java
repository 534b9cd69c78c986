package com.brivifen.ads;

import android.location.Location;
import android.location.LocationListener;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

public final class LocationDelivery implements Runnable {
    public final Consumer callback;

    public final Location location;

    public LocationDelivery(Consumer callback, Location location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public final void run() {
        WeakHashMap<LocationListener, List<WeakReference<LocationManagerCompat.LocationListenerTransport>>> listeners = LocationManagerCompat.sLocationListeners;
        this.callback.accept(this.location);
    }
}
