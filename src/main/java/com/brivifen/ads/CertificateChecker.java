/*
 * Validates a server certificate chain for a given auth type and reports the outcome as a
 * ResultFlags value. verifyServerChain first calls initialize, which lazily builds, under a shared
 * lock, a certificate factory, a trust manager over the platform default trust source,
 * userKeyStore with its certificate directory, and a fallback trust manager over a loaded
 * default-type key store. It then checks the leaf certificate's validity dates and extended key
 * usage. Next it asks the first trust manager for a validated chain, falling back to the second.
 * Finally, isInUserStore checks whether the last certificate of that chain is in userKeyStore. All
 * state is static, shared across calls and guarded by lock.
 */
package com.brivifen.ads;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public abstract class CertificateChecker {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // extended key usages accepted for the leaf certificate
    public static final String firstAllowedKeyUsage =
            StringDecoder.decode(new byte[]{},
                   new byte[]{});

    /**
     * Each allowed value is compared with equals against entries from getExtendedKeyUsage, which
     * returns OID strings, so only an exact string match counts.
     */
    public static final String secondAllowedKeyUsage =
            StringDecoder.decode(new byte[]{},
                   new byte[]{});

    public static final String thirdAllowedKeyUsage =
            StringDecoder.decode(new byte[]{},
                   new byte[]{});

    public static final String fourthAllowedKeyUsage =
            StringDecoder.decode(new byte[]{},
                   new byte[]{});

    /**
     * Guards every static field below: initialize holds it for all of its setup, and
     * verifyServerChain holds it for the trust checks, including the isInUserStore call that may
     * add to verifiedCache.
     */
    public static final Object lock = new Object();

    /**
     * Created from a null key store, so TrustManagerFactory falls back to its default trust
     * source; it is built once and then reused.
     */
    public static AdMarker3 systemTrustManager;
    public static AdMarker3 userTrustManager;

    public static CertificateFactory certificateFactory;

    public static KeyStore defaultKeyStore;
    public static KeyStore userKeyStore;
    /**
     * Built from an environment variable's value plus a suffix; isInUserStore probes hashed file
     * names in this directory to decide which aliases to look up.
     */
    public static File userCertDir;
    /**
     * Set even when KeyStore.getInstance throws, so the user store is attempted only once per
     * process, and userKeyStore may then stay null for good.
     */
    public static boolean storeInitialized;

    // subject/public key pairs already found in the user store
    public static HashSet verifiedCache;

    /*
     * Initialize certificate factory, key stores and trust managers.
     */
    public static void initialize() throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        synchronized (lock) {
            // only create when certificate factory is uninitialized
            if (certificateFactory == null) {
                certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{},
                                                                           new byte[]{}));
            }

            // trust manager backed by the system default trust store
            if (systemTrustManager == null) {
                systemTrustManager = createTrustManager(null);
            }

            if (!storeInitialized) {
                try {
                    userKeyStore = KeyStore.getInstance(StringDecoder.decode(new byte[]{},
                                                               new byte[]{}));
                    try {
                        // Loading with no input stream initializes the store; KeyStore lookups
                        // such as getCertificate throw KeyStoreException on a store that was never
                        // loaded.
                        userKeyStore.load(null); // required
                    }
                    catch (IOException each) {
                        // no user credential store
                    }
                    userCertDir = new File(System.getenv(StringDecoder.decode(new byte[]{},
                                                                new byte[]{}))
                                                   + StringDecoder.decode(new byte[]{},
                                                            new byte[]{}));
                }
                catch (KeyStoreException each) {
                    // no user credential store support
                }
                // If getInstance failed above, userKeyStore stays null and isInUserStore returns
                // false for every certificate.
                storeInitialized = true;
            }

            if (verifiedCache == null) {
                verifiedCache = new HashSet();
            }

            if (defaultKeyStore == null) {
                defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                try {
                    // TrustManagerFactory.init needs an initialized key store, so the store is
                    // loaded before createTrustManager receives it below.
                    defaultKeyStore.load(null); // required
                }
                catch (IOException each) {
                    // no default credential store
                }
            }
            // fallback trust manager backed by the default key store
            if (userTrustManager == null) {
                // Used by verifyServerChain only after systemTrustManager rejects a chain with a
                // CertificateException.
                userTrustManager = createTrustManager(defaultKeyStore);
            }
        }
    }

    /*
     * Returns true when the certificate has no extended key usage or one of the allowed ones.
     */
    public static boolean hasAllowedExtendedKeyUsage(X509Certificate certificate)
            throws CertificateParsingException {
        final List<String> ekuList;
        try {
            ekuList = certificate.getExtendedKeyUsage();
            // A null list means the certificate carries no extended key usage extension, which
            // counts as allowed; a NullPointerException while reading it counts as not allowed.
            if (ekuList == null) return true;
        }
        catch (NullPointerException e) {
            return false;
        }
        // One allowed entry is enough: a list holding an unknown OID and an allowed one returns
        // true, while a list with only unknown OIDs, or an empty list, returns false.
        for (String eku : ekuList) {
            if (eku.equals(firstAllowedKeyUsage) || eku.equals(secondAllowedKeyUsage) || eku.equals(thirdAllowedKeyUsage) || eku.equals(fourthAllowedKeyUsage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the first X509TrustManager the factory yields. If the wrapper constructor throws
     * IllegalArgumentException, it tries the next one; null is returned when none can be wrapped,
     * and verifyServerChain then answers -1.
     */
    static public AdMarker3 createTrustManager(KeyStore keyStore)
            throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        final TrustManager[] tms = tmf.getTrustManagers();
        final int tmsCount = tms.length;
        for (int i = 0; i < tmsCount; i++) {
            TrustManager tm = tms[i];
            if (tm instanceof X509TrustManager) {
                try {
                    return new TrustManagerWrapper((X509TrustManager) tm);
                }
                catch (IllegalArgumentException e) {
                    StringDecoder.decode(new byte[]{},
                                         new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    e.toString();
                }
            }
        }
        StringDecoder.decode(new byte[]{},
                             new byte[]{});
        return null;
    }

    /*
     * Checks whether the certificate is in the user key store, matching by
     * subject and public key.
     */
    static public boolean isInUserStore(X509Certificate certificate)
            throws KeyStoreException, NoSuchAlgorithmException {
        // Null when userKeyStore could not be created during initialize.
        if (userKeyStore ==null) {
            return false;
        }
        // android.util.Pair compares both parts with equals, so any later certificate with the
        // same subject and public key hits the cache. Only matches are cached; a miss repeats the
        // directory probe below.
        final Pair dublicate = new Pair(certificate.getSubjectX500Principal(), certificate.getPublicKey());
        if (verifiedCache.contains(dublicate)) {
            return true;
        }

        // search for all possible name hash collision items
        final X500Principal principal = certificate.getSubjectX500Principal();
        final MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                                                                             new byte[]{}));
        final byte[] digest = messageDigest.digest(principal.getEncoded());
        final char[] digestAsHex = new char[8]; // first 4 bytes, 8 hex digits
        int i = 0;
        int j = 0;
        // The first four digest bytes are written in reverse order, each as two lowercase hex
        // digits. For example, digest bytes 12 34 56 78 give "78563412". The shift result is
        // masked with 15, so a negative byte such as 0xAB still maps to 'a' then 'b'.
        while (i < 4) {
            byte a = digest[3 - i];
            digestAsHex[j] = CertificateChecker.HEX_DIGITS[(a>>4) & 15];
            digestAsHex[j + 1] = CertificateChecker.HEX_DIGITS[a & 15];
            i++;
            j += 2;
        }
        final String hexDigest = new String(digestAsHex);
        int index = 0;
        // Probes hexDigest.0, hexDigest.1 and so on, and ends at the first file that does not
        // exist. If "78563412.0" exists but differs and "78563412.1" matches, the result is true;
        // if "78563412.1" is absent, it is false.
        while (true) {
            final String certFileName = hexDigest + '.' + index;
            final File file = new File(userCertDir, certFileName);
            if (!file.exists()) {
                return false;
            }

            final Certificate member = userKeyStore.getCertificate(StringDecoder.decode(new byte[]{},
                                                                          new byte[]{}) + certFileName);
            // A missing alias, a certificate that is not X.509 or a certificate that does not
            // match all move on to the next index rather than ending the search.
            if (member == null) {
                index++;
                continue;
            }
            if (!(member instanceof X509Certificate)) {
                StringDecoder.decode(new byte[]{},
                                     new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                index++;
                continue;
            }
            final X509Certificate userCert = (X509Certificate) member;
            // Both the subject and the public key must match, the same two values used for the
            // cache key.
            if (certificate.getSubjectX500Principal().equals(userCert.getSubjectX500Principal()) && certificate.getPublicKey().equals(userCert.getPublicKey())) {
                        verifiedCache.add(dublicate);
                        return true;
            }
            index++;
        }
    }

    /*
     * Checks the X.509 certificate chain against the system trust manager, falling
     * back to the default key store one. The result also tells whether the last
     * certificate of the validated chain is in the user store.
     */
    static public ResultFlags verifyServerChain(X509Certificate[] chain, String authType) throws KeyStoreException, NoSuchAlgorithmException {

        // A null or empty chain, or a null leaf, throws IllegalArgumentException with the chain's
        // deepToString text in the message.
        if (chain == null || chain.length == 0 || chain[0] == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(chain));
        }

        try {
            // Only a CertificateException from initialize maps to -1; KeyStoreException and
            // NoSuchAlgorithmException propagate to the caller.
            initialize();
        } catch (CertificateException e) {
            return new ResultFlags(-1);
        }

        try {
            // Only the leaf's dates and key usage are checked here; the other certificates are
            // left to the trust managers.
            chain[0].checkValidity();
            if (!hasAllowedExtendedKeyUsage(chain[0])) {
                return new ResultFlags(-6);
            } }
        catch (CertificateExpiredException e) {
            // The expired and not-yet-valid exceptions are subclasses of CertificateException, so
            // they are caught first to give -3 and -4. Any other failure, including a parse error
            // while reading key usage, gives -1.
            return new ResultFlags(-3);
        } catch (CertificateNotYetValidException e) {
            return new ResultFlags(-4);
        } catch (CertificateException e) {
            return new ResultFlags(-1);
        }

        List<X509Certificate> chainX;
        synchronized (lock) {
            // Null when createTrustManager found no X509TrustManager it could wrap.
            if (systemTrustManager == null) {
                return new ResultFlags(-1);
            }
            try {
                // The returned list, not the caller's array, is what gets checked against the user
                // store and carried in the result.
                chainX = ((TrustManagerWrapper) systemTrustManager).extensions.checkServerTrusted(chain, authType, null /* host */);
            } catch (CertificateException e1) {
                try {
                    chainX = ((TrustManagerWrapper) userTrustManager).extensions.checkServerTrusted(chain, authType, null /* host */);
                } catch (CertificateException e2) {
                    StringDecoder.decode(new byte[]{},
                                         new byte[]{});
                    e1.getMessage();
                    // -2 is returned only when both trust managers reject the chain.
                    return new ResultFlags(-2);
                }
            }

            boolean subTrustedCA = false;
            if (chainX.size() > 0) {
                // An empty validated list leaves subTrustedCA false; otherwise only its last
                // element, the end farthest from the leaf, is looked up.
                subTrustedCA = isInUserStore(chainX.get(chainX.size() - 1));
            }

            return new ResultFlags(subTrustedCA, chainX);
        }
    }

    /**
     * Lowercase digits indexed 0 to 15 by the masked nibbles in isInUserStore.
     */
    public final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

}
