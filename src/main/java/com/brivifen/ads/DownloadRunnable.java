/*
 * Runs on a worker thread. It copies the HTTP response body into files/apk/<packageName>.apk and
 * registers an InstallWatcher for package-added broadcasts. It then posts the watcher's unregister
 * task on AdState.manager's main handler after watchMillis and opens the system installer through
 * a FileProvider URI. In every outcome the package is finally removed from
 * DownloadUtil.pendingDownloads, so the same app can be requested again.
 */
package com.brivifen.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.renbezo.widget.InstallWatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an app's APK over HTTP into the app's files, starts its install and watches for the install
 * for watchMillis (half an hour when the ad gives none). The key (the app's package) leaves the pending list when done.
 */
public final class DownloadRunnable implements Runnable {
    public final Context context;
    public final String url;
    public final String packageName;
    public final long watchMillis;

    public DownloadRunnable(Context context, String url, String packageName, long watchMillis) {
        // Keeps the application context, which outlives any activity that started the download and
        // is the context the receiver is registered on.
        this.context = context.getApplicationContext();
        this.url = url;
        this.packageName = packageName;
        this.watchMillis = watchMillis > 0 ? watchMillis : 1800000L;
    }

    @Override
    public final void run() {
        try {
            File dir = new File(context.getFilesDir(), "apk");
            dir.mkdirs();
            File apk = new File(dir, packageName + ".apk");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // try-with-resources closes both streams even when copying fails, and the finally
            // disconnects the connection after them.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // The watcher is registered before the installer starts, so the broadcast of a quick
            // install is not missed.
            InstallWatcher watcher = new InstallWatcher(context, packageName, url, apk.getName());
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so without this data scheme
            // the filter would match none of them.
            filter.addDataScheme("package");
            context.registerReceiver(watcher, filter);
            // Unregisters the watcher after watchMillis even when no install arrives; with the
            // default this is 1800000 ms.
            AdState.manager.mainHandler.postDelayed(watcher.unregisterTask, watchMillis);
            // The authority must match a FileProvider declared in the manifest as <app
            // package>.fileprovider; a plain file URI cannot be given to another app on newer
            // Android.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed because the context is not an activity, and the read grant lets
            // the installer open the provider URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } catch (Throwable e) {
        } finally {
            // The shared ArrayList is not synchronized itself, so removals lock on the list
            // object.
            synchronized (DownloadUtil.pendingDownloads) {
                DownloadUtil.pendingDownloads.remove(packageName);
            }
        }
    }
}
