package com.brivifen.ads;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GnssStatusTask implements Runnable {
    public final LocationManagerCompat.GpsStatusTransport transport;
    public final Executor executor;
    public final GnssStatusCompat status;

    public GnssStatusTask(LocationManagerCompat.GpsStatusTransport transport, Executor executor, GnssStatusCompat status) {
        this.transport = transport;
        this.executor = executor;
        this.status = status;
    }

    @Override
    public final void run() {
        if (this.transport.mExecutor == this.executor) {
            this.transport.mCallback.onSatelliteStatusChanged(this.status);
        }

    }
}
