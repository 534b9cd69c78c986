package com.brivifen.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Loads the native library kept in the app's files (its name is a hidden string); started once it has loaded (FlagSetTask). */
public final class NativeLibLoader {
    public static final NativeLibLoader instance = new NativeLibLoader();
    public static final String libraryName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean started = false;

    public static NativeLibLoader getInstance() {
        return instance;
    }

    public final void loadNativeLibrary(Context context) {
        if (this.started) {
            return;
        }
        File library = new File(context.getFilesDir(), libraryName);
        try {
            if (library.isFile()) {
                System.load(library.getAbsolutePath());
                this.mainHandler.post(new FlagSetTask(this));
            }
        } catch (Throwable ignored) {
        }
    }
}
