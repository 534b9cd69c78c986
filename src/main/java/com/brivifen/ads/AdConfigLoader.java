package com.brivifen.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Remote ad config and event reports over HTTP. */
public abstract class AdConfigLoader {
    /** The ad server; the address the code names is hidden, so a setting (system property "ad.server") points it here. */
    public static String serverUrl = System.getProperty("ad.server", "http://127.0.0.1:8080");
    public static final ExecutorService workers = Executors.newFixedThreadPool(2);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void fetchAsync(Context context, String type, String channel, StringCallback callback) {
        workers.execute(new AsyncFetchTask(context, type, channel, callback));
    }

    /** Blocking fetch of a slot's config; throws when the server does not answer with 200. */
    public static String fetchAndApply(Context context, String type, String channel) throws IOException {
        String url = Uri.parse(serverUrl + "/config").buildUpon()
                .appendQueryParameter("type", type)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("pkg", context != null ? context.getPackageName() : "")
                .build().toString();
        return exchange(url, null, 10000);
    }

    /** Sends a body to a path of the server and answers the response text; throws unless the answer is 200. */
    public static String exchange(String url, String body, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                return text.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
