package com.brivifen.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Saves the timestamps of a {@link FrequencyCache} to its file of the day.
 */
public final class CacheEditorTask implements Runnable {

    public final CacheEditor editor;

    public CacheEditorTask(CacheEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        FrequencyCache cache = editor.cache;
        synchronized (cache.lock) {
            // An empty map is written too, so that a remove() of the last key reaches the file.
            if (cache.timestamps != null) {
                OutputStream os = null;
                ObjectOutputStream oos = null;
                try {
                    os = cache.context.openFileOutput(cache.fileName(cache.dayOfYear), Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(os);
                    oos.writeObject(cache.timestamps);
                } catch (Throwable ignored) {
                } finally {
                    if (null != oos) {
                        try {
                            oos.close();
                        } catch (Throwable ignored) {
                        }
                    } else if (null != os) {
                        try {
                            os.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
    }

}
