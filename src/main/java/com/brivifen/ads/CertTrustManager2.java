/*
 * Decides server-chain trust by delegating to CertificateChecker. A chain passes only when the
 * result's status is zero and its root is known, and any exception from the checker also rejects
 * it.
 */
package com.brivifen.ads;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CertTrustManager2 implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String type) {}

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String type) throws CertificateException {
        try {
            ResultFlags res = CertificateChecker.verifyServerChain(chain, type);
            // This throw is caught by the handler below and rewrapped, so every rejection reaches
            // the caller as a CertificateException.
            if (res.status != 0 || !res.knownRoot) {
                throw new CertificateException();
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null.
        return new X509Certificate[0];
    }
}
