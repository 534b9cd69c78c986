/*
 * Wraps an X509TrustManager in Android's X509TrustManagerExtensions, which is built once in the
 * constructor and exposed as a final field.
 */
package com.brivifen.ads;

import android.net.http.X509TrustManagerExtensions;

import javax.net.ssl.X509TrustManager;

public final class TrustManagerWrapper implements AdMarker3 {

    public final X509TrustManagerExtensions extensions;

    public TrustManagerWrapper(X509TrustManager tm) {
        extensions = new X509TrustManagerExtensions(tm);
    }

}
