/*
 * Keeps a process-wide map from hashed keys to timestamps, loaded once from a file in the app's
 * files directory. The file name is built from a package-derived hash plus a day number. Static
 * helpers hash the caller's key, then read through a lazily made CacheReader or write through a
 * lazily made CacheEditor. After each write or remove, a CacheEditorTask is queued on one
 * single-thread executor, so those tasks run one at a time in submission order.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FrequencyCache {
    /**
     * A single thread shared by RetryTask and every CacheEditorTask, so their work never overlaps.
     */
    public static final ExecutorService executor;
    public static FrequencyCache instance = null;
    public final Context context;
    /**
     * Keys are hex hashes of caller keys; values are elapsedRealtime longs written by
     * CacheEditor.put.
     */
    public final HashMap timestamps = new HashMap();
    public CacheEditor cacheEditor;
    public String fileKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public CacheReader reader;
    public boolean dailyReset = false;
    /**
     * Stays 0 unless dailyReset is on, so without it every instance uses the same file name
     * suffix.
     */
    public int dayOfYear = 0;
    public final Object lock = new Object();
    /**
     * Set once the first load attempt starts, guarded by lock.
     */
    public boolean loaded = false;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        executor = Executors.newSingleThreadExecutor();
    }

    public final String fileName(int dayOfYear) {
        return this.fileKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayOfYear;
    }

    /**
     * Digests the input's default-charset bytes and builds lowercase hex, two characters per byte.
     * Returns an empty string for null or empty input, or when the algorithm is unavailable.
     */
    public static String md5Hex(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                byte[] digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(input.getBytes());
                String md5Hash = "";
                int i = 0;
                for (int length = digest.length; i < length; i += 1) {
                    String hexString = Integer.toHexString(digest[i] & 255);
                    if (hexString.length() == 1) {
                        // Integer.toHexString drops leading zeros, so a byte such as 0x0a yields
                        // "a" and gets a prefix to keep it two characters wide.
                        hexString = StringDecoder.decode(new byte[]{}, new byte[]{}) + hexString;
                    }
                    md5Hash = md5Hash + hexString;
                }
                return md5Hash;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The first caller's flags decide how the singleton is built. Later calls return it unchanged
     * whatever flags they pass.
     */
    public static FrequencyCache getInstance(Context context, boolean z, boolean z2) {
        FrequencyCache cache;
        synchronized (FrequencyCache.class) {
            if (instance == null) {
                instance = new FrequencyCache(context, z, z2);
            }
            cache = instance;
        }
        return cache;
    }

    /**
     * Runs its body once per instance. The file name comes from the dayOfYear field; the argument
     * only bounds the cleanup loop below.
     */
    public final void load(int dayOfYear) {
        synchronized (this.lock) {
            if (this.loaded) {
                return;
            }
            // Set before any I/O, so a failed or partial read is not retried later.
            this.loaded = true;
            try {
                File fileStreamPath = this.context.getFileStreamPath(fileName(this.dayOfYear));
                if (fileStreamPath.exists()) {
                    FileInputStream fileInputStream = null;
                    ObjectInputStream objectInputStream = null;
                    Map map = null;
                    try {
                        fileInputStream = new FileInputStream(fileStreamPath);
                        objectInputStream = new ObjectInputStream(fileInputStream);
                        Object readObject = objectInputStream.readObject();
                        if (readObject != null && (readObject instanceof Map)) {
                            map = (Map) readObject;
                        }
                        try {
                            objectInputStream.close();
                        } catch (IOException e) {
                        }
                        // Entries from disk are added to the map; keys already in memory are
                        // overwritten by the file's values.
                        if (map != null && map.size() > 0) {
                            this.timestamps.putAll(map);
                        }
                    } catch (Throwable th) {
                        if (objectInputStream != null) {
                            try {
                                objectInputStream.close();
                            } catch (IOException e) {
                            }
                        } else if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                } else if (this.dailyReset) {
                    // Remove files left from earlier days
                    for (int i = 0; i < dayOfYear; i += 1) {
                        File fileStreamPath2 = this.context.getFileStreamPath(fileName(i));
                        if (fileStreamPath2.exists()) {
                            fileStreamPath2.delete();
                        }
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    public FrequencyCache(Context context, boolean isAsync, boolean dailyReset) {
        // The application context is held so the singleton does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.dailyReset = dailyReset;
        if (dailyReset) {
            // Calendar field 6 is DAY_OF_YEAR, giving 1 to 366.
            this.dayOfYear = Calendar.getInstance().get(6);
        }
        String md5Hex = md5Hex(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName());
        // If hashing produced nothing, a fixed decoded key is used so the file name is never built
        // from an empty prefix.
        this.fileKey = TextUtils.isEmpty(md5Hex) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : md5Hex;
        // When async, a RetryTask is handed to the shared executor instead of loading on the
        // calling thread.
        if (isAsync) {
            executor.execute(new RetryTask(this));
        } else {
            load(this.dayOfYear);
        }
    }

    public static long getTimestamp(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            // Passing false, false means that if this call creates the singleton, it loads at once
            // and uses day 0.
            FrequencyCache instance2 = getInstance(context, false, false);
            if (instance2.reader == null) {
                instance2.reader = new CacheReader(instance2);
            }
            CacheReader reader = instance2.reader;
            try {
                // The key is hashed the same way record does it, so lookups match stored entries.
                // Any exception is reported as 0.
                return reader.getLong(md5Hex(key));
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    public static boolean hasRecord(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            FrequencyCache instance2 = getInstance(context, false, false);
            if (instance2.reader == null) {
                instance2.reader = new CacheReader(instance2);
            }
            CacheReader reader = instance2.reader;
            try {
                return reader.containsKey(md5Hex(key));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static void record(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            FrequencyCache instance2 = getInstance(context, false, false);
            if (instance2.cacheEditor == null) {
                instance2.cacheEditor = new CacheEditor(instance2);
            }
            CacheEditor cacheEditor = instance2.cacheEditor;
            try {
                cacheEditor.put(md5Hex(key));
            } catch (Exception e) {
            } finally {
                // In finally, so the task is queued even when put throws.
                executor.execute(new CacheEditorTask(cacheEditor));
            }
        }
    }

    public static void remove(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            FrequencyCache instance2 = getInstance(context, false, false);
            if (instance2.cacheEditor == null) {
                instance2.cacheEditor = new CacheEditor(instance2);
            }
            CacheEditor cacheEditor = instance2.cacheEditor;
            try {
                cacheEditor.remove(md5Hex(key));
            } catch (Exception e) {
            } finally {
                // As in record, the task is queued even if the in-memory removal failed.
                executor.execute(new CacheEditorTask(cacheEditor));
            }

        }
    }
}
