package com.brivifen.ads;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    public static List<String> getDnsAndIpNames(X509Certificate x509Certificate) {
        List<String> ipNames = getSubjectAltNames(x509Certificate, 7);
        List<String> dnsNames = getSubjectAltNames(x509Certificate, 2);
        ArrayList arrayList = new ArrayList(ipNames.size() + dnsNames.size());
        arrayList.addAll(ipNames);
        arrayList.addAll(dnsNames);
        return arrayList;
    }

    public static List<String> getSubjectAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean verifyHostname(String str, X509Certificate x509Certificate) {
        if (Util.verifyAsIpAddress(str)) {
            for (String ipName : getSubjectAltNames(x509Certificate, 7)) {
                if (str.equalsIgnoreCase(ipName)) {
                    return true;
                }
            }
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.US);
        for (String pattern : getSubjectAltNames(x509Certificate, 2)) {
            if (lowerCase != null && lowerCase.length() != 0 && !lowerCase.startsWith(".") && !lowerCase.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                if (!lowerCase.endsWith(".")) {
                    lowerCase = lowerCase + '.';
                }
                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }
                String lowerCase2 = pattern.toLowerCase(Locale.US);
                if (!lowerCase2.contains("*")) {
                    if (lowerCase.equals(lowerCase2)) {
                        return true;
                    }
                    continue;
                }
                if (!lowerCase2.startsWith("*.") || lowerCase2.indexOf('*', 1) != -1 || lowerCase.length() < lowerCase2.length() || "*.".equals(lowerCase2)) {
                    continue;
                } else {
                    lowerCase2 = lowerCase2.substring(1);
                    if (lowerCase.endsWith(lowerCase2)) {
                        int length = lowerCase.length() - lowerCase2.length();
                        // the wildcard may only stand for a single label
                        if (length <= 0 || lowerCase.lastIndexOf('.', length - 1) == -1) {
                            return true;
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean verify(String str, SSLSession session) {
        try {
            return verifyHostname(str, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
