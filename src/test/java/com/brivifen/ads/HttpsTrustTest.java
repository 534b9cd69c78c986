package com.brivifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

@RunWith(RobolectricTestRunner.class)
public class HttpsTrustTest {
    /** PKCS12 (password "secret"): an EC key and its self-signed certificate CN=localhost, IP 127.0.0.1, no extended key usage. */
    static final String KEYSTORE = "MIID5gIBAzCCA5AGCSqGSIb3DQEHAaCCA4EEggN9MIIDeTCCASAGCSqGSIb3DQEHAaCCAREEggENMIIBCTCCAQUGCyqGSIb3DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBSB1ixpm9UzrP7uS6u2hDOyKCE/JwICJxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEFSFHMSneMqC94Jh8ZNZubQEUDm/iEe4es9py5+xlXbyiCnYrCWtc9idx6mXvQhq0Ifz/mCZKRb1CBATOCmkKHH/FBp1PxYlCMEJOk5/aVfzVu4jQC8XpUOHII8ftgkjGe3yMTYwEQYJKoZIhvcNAQkUMQQeAgBzMCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTc0NDQ2MDMxMTMwggJRBgkqhkiG9w0BBwagggJCMIICPgIBADCCAjcGCSqGSIb3DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUeriUqGko1JlQAfh+Of/B1HhUGNACAicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJYIZIAWUDBAEqBBCuxREH73VO4CZTAuKuYw6dgIIBwMs1+LJT19ZYrJShrWC7TJD76mD7DrYvhB0pC/PWhMyOsyqwUGkQlFhz4v2soFF1ea8XGiVDkfY3Akb5AbXmlzGz7aFVRO5lXY2LH28CrtiNYNe3jHhcENGmqjSARM0sPdvlMF6Lx2eJXcuY3hrrj3ITRI/9iFiDPxRcgpaYCVM/Wd3doA4CvgSGCcLd0D3N5h+WXLovEwi51kAPFehidur2+ee4j2W8siCDpE8zBubzysGcHidajfqcKOrfw8L1g/RS5iM/t/7FLLBcA82cQZLdVBW/yxF5fvFwMBqiWnCgA9AZrlI2rUNEBQbvMHAHAZIVQtMI+GwGiQVCgJHSA0pziSlzRkHM9Z5Lwx9JDztOr1S2WdIwRWHeH5eNWicfVXP2Wl1m9RC4/FxoWHnOve5Xe6WHw1rxMzknF2TBNIbJJQnw8/8v+6sK4oljf7tshhkhR3V9FBKhrTnfHHkWCNOESi+Q3qb/YUYnOq5jsEo348vtYUr5TW7wKip7ulRr4u/h3b4dFcUqbDYrZgiRQa2k2vTvxxXE24Luf3YAjpCXyMZNJGgppTO4l5vmrnOyYy9HKp3NvQv3Ba2KRAVizoAwTTAxMA0GCWCGSAFlAwQCAQUABCDoJL3lEMlJ29Qk65sqexhQtgqZZ72PPANIPZFgHEKY2gQUfML46vD7nfK+E5jRg7VS693Jk6MCAicQ";

    /** A loopback TLS server presenting that certificate; it counts the connections it accepts and the handshakes it completes. */
    static final class TlsServer implements AutoCloseable {
        final KeyStore keys = KeyStore.getInstance("PKCS12");
        final SSLServerSocket socket;
        final AtomicInteger accepted = new AtomicInteger();
        final AtomicInteger handshakes = new AtomicInteger();

        TlsServer() throws Exception {
            keys.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), "secret".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "secret".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            socket = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
            Thread loop = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (SSLSocket s = (SSLSocket) socket.accept()) {
                        accepted.incrementAndGet();
                        s.startHandshake();
                        handshakes.incrementAndGet();
                        OutputStream out = s.getOutputStream();
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                    } catch (Exception ignored) {
                    }
                }
            });
            loop.setDaemon(true);
            loop.start();
        }

        URL url() throws Exception {
            return new URL("https://127.0.0.1:" + socket.getLocalPort() + "/");
        }

        X509Certificate[] chain() throws Exception {
            return new X509Certificate[]{(X509Certificate) keys.getCertificate("s")};
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    @Test
    public void httpsRequestThroughNetworkHelperIsRefusedBeforeItConnects() throws Exception {
        try (TlsServer server = new TlsServer()) {
            HttpsURLConnection conn = (HttpsURLConnection) server.url().openConnection();
            Throwable refused = assertThrows(ExceptionInInitializerError.class, () -> {
                conn.setSSLSocketFactory(NetworkHelper.sslSocketFactory);
                conn.setHostnameVerifier(NetworkHelper.hostnameVerifier);
                conn.getResponseCode();
            });
            // The SSLContext protocol name is hidden (""): SSLContext.getInstance("") throws, so NetworkHelper's
            // class set-up fails and no socket factory exists; the server never sees a connection.
            assertTrue(refused.getCause().getCause() instanceof NoSuchAlgorithmException);
            assertEquals(0, server.accepted.get());
        }
    }

    @Test
    public void certTrustManagerRefusesAChainThatReachesNoSystemRoot() throws Exception {
        try (TlsServer server = new TlsServer()) {
            // The certificate factory's type is hidden (""): set-up fails and every chain gets status -1.
            CertificateChecker.certificateFactory = null;
            assertEquals(-1, CertificateChecker.verifyServerChain(server.chain(), "ECDHE_ECDSA").status);
            // Given an X.509 factory, the self-signed chain passes neither the system trust manager nor the
            // empty default store: -2, and a handshake through CertTrustManager2 is refused.
            CertificateChecker.certificateFactory = CertificateFactory.getInstance("X.509");
            assertEquals(-2, CertificateChecker.verifyServerChain(server.chain(), "ECDHE_ECDSA").status);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{new CertTrustManager2()}, null);
            HttpsURLConnection conn = (HttpsURLConnection) server.url().openConnection();
            conn.setSSLSocketFactory(tls.getSocketFactory());
            SSLHandshakeException refused = assertThrows(SSLHandshakeException.class, conn::getResponseCode);
            assertTrue(refused.getCause() instanceof java.security.cert.CertificateException);
            assertEquals(0, server.handshakes.get());
        }
    }
}
