/*
 * Keeps one process-wide manager whose memoryStore is preloaded once from a serialized Map file in
 * app storage. It exposes static putString, getString and flush helpers. Keys are hashed by
 * digestHex, and values are encrypted by CryptoUtil before going to DiskCache. Reads go through
 * KeyValueReader and are decrypted back, and every failure becomes an empty string. Writes and
 * flushes queue a CacheFlushTask on one single-thread executor, so those tasks run one at a time
 * in submission order.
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiskCacheManager {
    /**
     * This executor is shared by all callers. With async construction the DelegatingTask is queued
     * here as well, ahead of any flush submitted later.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static DiskCacheManager instance;

    /**
     * The name of a file under the app's private files directory, resolved through
     * getFileStreamPath.
     */
    public static final String cacheFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final Context appContext;

    /**
     * This map is filled only by loadFromDisk, and putAll there overwrites entries that have the
     * same key. ConcurrentHashMap rejects null keys and values.
     */
    public final ConcurrentHashMap memoryStore = new ConcurrentHashMap();
    public final Object loadLock = new Object();
    /**
     * This flag is guarded by loadLock. It is set before the file is read, so a failed read is
     * never retried on the same instance.
     */
    public boolean loaded = false;

    /**
     * Created lazily by putString and flush without locking, so two threads can each build one.
     */
    public DiskCache diskCache;

    public KeyValueReader stringCache;

    public DiskCacheManager(Context context, boolean async) {
        // Only the application context is kept, so an Activity passed in is not retained.
        appContext = context.getApplicationContext();
        if (async) {
            executor.execute(new DelegatingTask(this));
            return;
        }
        loadFromDisk();
    }

    /**
     * The first call's context and async flag decide construction. Later calls return the same
     * instance and ignore their arguments.
     */
    public static DiskCacheManager getInstance(Context context, boolean async) {
        synchronized (DiskCacheManager.class) {
            if (instance == null) {
                instance = new DiskCacheManager(context, async);
            }
            return instance;
        }
    }

    /**
     * Returns the hex string of a digest over the text's default-charset bytes. Empty or null
     * input, or a missing algorithm, returns "".
     */
    public static String digestHex(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] digest = md.digest(text.getBytes());
            String result = "";
            int length = digest.length;

            for (int i = 0; i < length; ++i) {
                byte item = digest[i];
                // Masking with 0xff maps a negative byte such as -1 to 255, which gives "ff"
                // rather than a sign-extended value.
                String hex = Integer.toHexString(item & '\u00ff');
                // One-character results, for example byte 10 giving "a", get the decoded prefix
                // prepended.
                if (hex.length() == 1) {
                    hex = StringDecoder.decode(new byte[]{}, new byte[]{}) + hex;
                }

                result = result + hex;
            }

            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void putString(final Context context, final String key, final String value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            DiskCacheManager mgr = getInstance(context, false);
            if (mgr.diskCache == null) {
                mgr.diskCache = new DiskCache(mgr);
            }

            DiskCache cache = mgr.diskCache;

            try {
                String domainKey = digestHex(key);
                // A null value is stored as the encryption of an empty string, not removed.
                byte[] sourceBytes = (value == null ? "" : value).getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String encrypted = CryptoUtil.encryptToHex(sourceBytes);
                cache.put(domainKey, encrypted);
            } catch (Exception ignored) {
            } finally {
                if (cache != null) {
                    // Because this is in the finally block, the flush is queued even when hashing
                    // or encryption throws.
                    executor.execute(new CacheFlushTask(cache));
                }

            }

        }
    }

    public static void flush(Context context) {
        if (context != null) {
            DiskCacheManager mgr = getInstance(context, false);
            if (mgr.diskCache == null) {
                mgr.diskCache = new DiskCache(mgr);
            }

            DiskCache cache = mgr.diskCache;

            try {
                // Saves synchronously on the calling thread, then the finally block queues another
                // save on the executor.
                cache.save();
            } catch (Exception ignored) {
            } finally {
                if (cache != null) {
                    executor.execute(new CacheFlushTask(cache));
                }

            }

        }
    }

    /**
     * Returns "" for a null context, an empty key, a missing entry or any decode failure, so
     * callers cannot tell a missing value from a failed one.
     */
    public static String getString(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            DiskCacheManager mgr = getInstance(context, false);
            if (mgr.stringCache == null) {
                mgr.stringCache = new KeyValueReader(mgr);
            }

            KeyValueReader reader = mgr.stringCache;

            try {
                String domainKey = digestHex(key);
                String cached = reader.getValue(domainKey);
                if (TextUtils.isEmpty(cached)) {
                    return "";
                } else {
                    byte[] encryptedBytes = CryptoUtil.hexToBytes(cached);
                    return CryptoUtil.decryptToString(encryptedBytes);
                }
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Loads at most once per instance. A missing file or a failed deserialization leaves
     * memoryStore unchanged.
     */
    public final void loadFromDisk() {
        synchronized (loadLock) {
            try {
                if (!loaded) {
                    loaded = true;
                    File file = appContext.getFileStreamPath(cacheFileName);
                    if (file.exists()) {
                        ObjectInputStream objIn = null;
                        FileInputStream fis = null;
                        Map hashMap = null;

                        try {
                            fis = new FileInputStream(file);
                            objIn = new ObjectInputStream(fis);
                            Object obj = objIn.readObject();
                            if (obj != null && obj instanceof Map) {
                                hashMap = (Map) obj;
                            }
                        } catch (Throwable ignored) {
                        } finally {
                            try {
                                // Closing the ObjectInputStream also closes fis. fis is closed
                                // directly only when the object stream was never created.
                                if (objIn != null) {
                                    objIn.close();
                                } else if (fis != null) {
                                    fis.close();
                                }
                            } catch (IOException ignored) {
                            }

                        }

                        // Only a non-empty Map is merged.
                        if (hashMap != null && hashMap.size() > 0) {
                            memoryStore.putAll(hashMap);
                        }

                    }
                }
            } catch (Throwable ignored) {

            }

        }
    }
}
