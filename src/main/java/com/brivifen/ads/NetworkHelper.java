/*
 * Holds shared networking objects, set up once when the class loads: a single-thread executor, an
 * SSL socket factory built on a custom trust manager, a hostname verifier and an empty task list.
 * It also computes a hex digest of a file's contents. If the SSL setup fails, class initialization
 * fails, so none of these statics can be used.
 */
package com.brivifen.ads;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 网络辅助类 - SSL配置与文件摘要计算
 *
 * 功能：SSL套接字工厂配置、文件摘要计算
 */
public final class NetworkHelper {

    /** 单线程执行器 */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** SSL套接字工厂 */
    public static final javax.net.ssl.SSLSocketFactory sslSocketFactory;

    /** 主机名验证器 */
    public static final DefaultHostnameVerifier hostnameVerifier;

    public static final ArrayList pendingTasks;

    /**
     * 计算文件摘要
     *
     * @param file 要计算摘要的文件
     * @return 文件摘要（大写十六进制），失败返回空字符串
     */
    public static String computeFileDigest(File file) {
        try {
            // The algorithm name comes from the decoder, and an unsupported name throws, which
            // yields an empty string.
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(
                    new byte[]{34, 24, -98},
                    new byte[]{}));

            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;

            // The file is read in 8 KB chunks, so its whole contents are never held in memory at
            // once.
            while ((len = in.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            in.close();

            byte[] bytes = messageDigest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Adding 0x100 and dropping the first character pads each byte to two hex digits.
                // For example, 0x0A gives 266, which is "10a", which becomes "0a".
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }

            // Callers get uppercase hex, and must treat an empty string as failure.
            return sb.toString().toUpperCase();
        } catch (Throwable e) {
            return "";
        }
    }

    public String filePath;

    static {
        javax.net.ssl.SSLSocketFactory factory;
        try {
            TrustManager[] tm = new TrustManager[]{new CertTrustManager2()};
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // Null key managers mean no client certificate is offered, and server checks are left
            // to the custom trust manager.
            sc.init(null, tm, new SecureRandom());
            factory = sc.getSocketFactory();
        } catch (Exception e) {
            // Wrapping the exception as unchecked makes it abort static initialization.
            throw new RuntimeException(e);
        }
        sslSocketFactory = factory;
        hostnameVerifier = new DefaultHostnameVerifier();
        pendingTasks = new ArrayList<>();
    }
}
