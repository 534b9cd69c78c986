package com.brivifen.ads;

import java.security.cert.X509Certificate;
import java.util.List;

/** The outcome of CertificateChecker.verifyServerChain: a status (0 = the chain is trusted) and whether its root is a known one. */
public final class ResultFlags {
    public final int status;
    public final boolean knownRoot;

    public ResultFlags(int status) {
        this.status = status;
        this.knownRoot = false;
    }

    public ResultFlags(boolean knownRoot, List<X509Certificate> chain) {
        this.status = 0;
        this.knownRoot = knownRoot;
    }
}
