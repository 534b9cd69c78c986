/*
 * Hostname verifier that defers every check to the HTTPS default verifier, fetched again on each
 * call, so it accepts exactly what that verifier accepts.
 */
package com.brivifen.ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** @noinspection ALL*/
public final class AllowAllHostnameVerifier implements HostnameVerifier {

    /**
     * 交由系统默认的主机名校验器处理。
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
