/*
 * Indexes a fixed set of trusted certificates by subject name so OkHttp can find the issuer of a
 * certificate in a chain. A lookup takes the candidates whose subject equals the certificate's
 * issuer. It returns the first candidate whose public key verifies the certificate's signature.
 * Equality and hash code follow the map, so two indexes built from the same certificates compare
 * equal.
 */
package com.brivifen.ads;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class IssuerCertificateIndex implements TrustRootIndex {
   /**
    * LinkedHashMap and LinkedHashSet keep insertion order, so candidates are tried in constructor
    * order.
    */
   public final Map<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap();

   public IssuerCertificateIndex(X509Certificate... certificates) {
      X509Certificate[] all = certificates;
      int count = certificates.length;

      for(int i = 0; i < count; ++i) {
         X509Certificate certificate = all[i];
         X500Principal subject = certificate.getSubjectX500Principal();
         Set set = (Set)this.certificatesBySubject.get(subject);
         if (set == null) {
            // The set drops a certificate passed twice, while different certificates with the same
            // subject share one entry.
            set = new LinkedHashSet(1);
            this.certificatesBySubject.put(subject, set);
         }

         set.add(certificate);
      }

   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Only the subject-to-certificates mapping is compared.
         return other instanceof IssuerCertificateIndex && ((IssuerCertificateIndex)other).certificatesBySubject.equals(this.certificatesBySubject);
      }
   }

   @Override
   public int hashCode() {
      return this.certificatesBySubject.hashCode();
   }

   // Returns the indexed certificate whose key verifies the given certificate's signature, or null
   @Override
   public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      X500Principal issuer = cert.getIssuerX500Principal();
      Set candidates = (Set)this.certificatesBySubject.get(issuer);
      // No certificate has the issuer's name as its subject.
      if (candidates == null) {
         return null;
      } else {
         Iterator iterator = candidates.iterator();

         X509Certificate candidate;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            candidate = (X509Certificate)iterator.next();
            PublicKey publicKey = candidate.getPublicKey();

            try {
               // verify throws when the signature does not match this key; that candidate is
               // skipped and the next one is tried.
               cert.verify(publicKey);
               return candidate;
            } catch (Exception ignored) {
            }
         } while(true);
      }
   }
}
