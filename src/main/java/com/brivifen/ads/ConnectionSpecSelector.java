/*
 * Picks the TLS connection spec for a socket by walking the list in order and remembering where it
 * stopped. Each call resumes after the last spec returned, so a retry on a new socket tries the
 * next compatible spec. It also records whether any later spec could still serve as a fallback.
 */
package com.brivifen.ads;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

public final class ConnectionSpecSelector {
   public final List<ConnectionSpec> connectionSpecs;
   public int nextModeIndex = 0;
   public boolean isFallback;
   public boolean isFallbackPossible;

   public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
      this.connectionSpecs = connectionSpecs;
   }

   /**
    * Trace with specs [A, B, C] where only B and C are compatible: the first call returns B, sets
    * nextModeIndex to 2 and isFallbackPossible to true. A second call returns C and sets the flag
    * false. A third call throws.
    */
   public ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws IOException {
      int index = nextModeIndex;

      ConnectionSpec connectionSpec = null;
      for(int size = connectionSpecs.size(); index < size; ++index) {
         ConnectionSpec candidate = connectionSpecs.get(index);
         if (candidate.isCompatible(sslSocket)) {
            connectionSpec = candidate;
            // Advancing past the chosen spec keeps a retry from choosing the same spec again.
            nextModeIndex = index + 1;
            break;
         }
      }

      if (connectionSpec != null) {
         // A fallback is possible if any later spec is also compatible with the socket
         boolean fallbackPossible = false;
         for(int i=nextModeIndex; i < connectionSpecs.size(); ++i) {
            if (connectionSpecs.get(i).isCompatible(sslSocket)) {
               fallbackPossible = true;
               break;
            }
         }
         isFallbackPossible = fallbackPossible;
         // OkHttp's internal hook configures the socket's enabled TLS versions and cipher suites
         // from the chosen spec.
         Internal.instance.apply(connectionSpec, sslSocket, isFallback);
         return connectionSpec;
      } else {    // If no compatible spec found
         // The message lists every spec and the socket's enabled protocols to explain why none
         // matched.
         throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + isFallback + ", modes=" + connectionSpecs + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
      }
   }
}
