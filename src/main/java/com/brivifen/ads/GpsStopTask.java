package com.brivifen.ads;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GpsStopTask implements Runnable {
    public final LocationManagerCompat.GpsStatusTransport transport;
    public final Executor executor;

    public GpsStopTask(LocationManagerCompat.GpsStatusTransport gpsStatusTransport, Executor executor) {
        this.transport = gpsStatusTransport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        if (this.transport.mExecutor == this.executor) {
            this.transport.mCallback.onStopped();
        }
    }
}
