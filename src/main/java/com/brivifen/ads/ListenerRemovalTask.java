package com.brivifen.ads;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class ListenerRemovalTask implements Runnable {
   public final LocationListenerCompat listener;
   public final LocationManagerCompat.LocationListenerTransport transport;
   public final String provider;

   public ListenerRemovalTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider) {
      this.transport = transport;
      this.listener = listener;
      this.provider = provider;
   }

   @Override
   public final void run() {
      LocationManagerCompat.LocationListenerTransport current = this.transport;
      // Only forward while the transport still belongs to this listener
      if (current.mListener == this.listener) {
         this.listener.onProviderDisabled(this.provider);
      }
   }
}
