package com.brivifen.ads;

import java.security.cert.X509Certificate;
import java.util.List;

/** The outcome of CertificateChecker.verifyServerChain: a status (0 = the chain is trusted) and whether its root is a known one. */
public final class ResultFlags {
    public final int mode;
    public final boolean enabled;

    public ResultFlags(int status) {
        this.mode = status;
        this.enabled = false;
    }

    public ResultFlags(boolean knownRoot, List<X509Certificate> chain) {
        this.mode = 0;
        this.enabled = knownRoot;
    }
}
