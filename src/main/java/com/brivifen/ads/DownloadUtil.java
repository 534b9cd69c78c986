package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** App downloads of the house ads: the keys downloading now, the main thread and the download threads. */
public final class DownloadUtil {
    public static final ArrayList pendingDownloads = new ArrayList();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private DownloadUtil() {
    }
}
