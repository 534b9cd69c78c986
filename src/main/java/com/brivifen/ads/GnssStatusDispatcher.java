package com.brivifen.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/** @noinspection ALL*/
public final class GnssStatusDispatcher implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;
    public final GnssStatus status;

    public GnssStatusDispatcher(LocationManagerCompat.PreRGnssStatusTransport preRGnssStatusTransport, Executor executor, GnssStatus gnssStatus) {
        this.transport = preRGnssStatusTransport;
        this.executor = executor;
        this.status = gnssStatus;
    }

    @Override
    public void run() {
        LocationManagerCompat.PreRGnssStatusTransport transport = this.transport;
        Executor executor = this.executor;
        GnssStatus status = this.status;
        if (transport.mExecutor == executor) {
            transport.mCallback.onSatelliteStatusChanged(GnssStatusCompat.wrap(status));
        }
    }
}
