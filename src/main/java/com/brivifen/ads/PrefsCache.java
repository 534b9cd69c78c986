/*
 * Process-wide string store backed by a concurrent in-memory map, filled once from a serialized
 * Map in an app-private file. The static put and get hex-encrypt the key, and put also encrypts
 * the value; both then hand off to a lazily created CacheWriter or PrefsReader. Every put queues a
 * CacheSaveTask2 on a single-thread executor, so saves run one at a time in submission order. The
 * constructor loads the file either inline or on that same executor, and the loaded flag turns
 * later loads into no-ops.
 */
package com.brivifen.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PrefsCache {

    /** 文件 */
    public static final String fileName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /** 单例 */
    public static PrefsCache INSTANCE;

    /** 线程池 */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Context */
    public final Context appContext;

    /** 内存 */
    public final ConcurrentHashMap memory = new ConcurrentHashMap<>();

    /** 锁 */
    public final Object lock = new Object();

    /** 是否读取 */
    public boolean loaded = false;

    /** 写入器 */
    public CacheWriter writer;

    /** 读取器 */
    public PrefsReader reader;

    /**
     * With async true, the disk load runs on the executor and the constructor returns before
     * memory is filled; otherwise the constructor blocks until loading finishes.
     */
    public PrefsCache(Context context, boolean async) {
        appContext = context.getApplicationContext();
        if (async) {
            executor.execute(new TaskRunnable(this));
        } else {
            loadFromDisk();
        }
    }

    /**
     * 获取单例
     * @param context 上下文
     * @return PrefsCache
     */
    public static PrefsCache getInstance(Context context, boolean async) {
        // Only the first call's context and async flag take effect; the static put and get pass
        // async false, so if they create the instance the load runs inline.
        synchronized (PrefsCache.class) {
            if (INSTANCE == null) {
                INSTANCE = new PrefsCache(context, async);
            }
            return INSTANCE;
        }
    }

    /**
     * Encrypts key and value, hands them to the writer and schedules a save task.
     */
    public static void put(Context context, String key, String value) {
        // A null context or empty key makes this a no-op, and a null value is saved as empty text.
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        // write
        PrefsCache instance = getInstance(context, false);
        if (instance.writer == null) {
            instance.writer = new CacheWriter(instance);
        }
        CacheWriter writer = instance.writer;
        try {
            String encryptedKey = CryptoUtil.encryptToHex(key.getBytes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            String encryptedValue = CryptoUtil.encryptToHex(value.getBytes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            writer.put(encryptedKey, encryptedValue);
        } catch (Exception ignore) {
        } finally {
            // The save task is queued even when encryption throws, so a save can run with no new
            // entry.
            if (writer != null) {
                executor.execute(new CacheSaveTask2(writer));
            }
        }
    }

    /**
     * Looks up the encrypted key and returns the decrypted value, or an empty string.
     */
    public static String get(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        // read
        PrefsCache instance = getInstance(context, false);
        if (instance.reader == null) {
            instance.reader = new PrefsReader(instance);
        }
        PrefsReader reader = instance.reader;
        try {
            String encryptedKey = CryptoUtil.encryptToHex(key.getBytes(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            String encryptedValue = reader.getPref(encryptedKey);
            // A missing or empty stored value yields an empty string, and so does any exception,
            // so callers cannot tell absence from failure.
            if (TextUtils.isEmpty(encryptedValue)) {
                return "";
            }
            String decryptedKey = CryptoUtil.decryptToString(CryptoUtil.hexToBytes(encryptedValue));
            return decryptedKey;
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * Loads the persisted map into memory once.
     */
    public final void loadFromDisk() {
        synchronized (lock) {
            if (loaded) {
                return;
            }
            try {
                loaded = true;
                File file = appContext.getFileStreamPath(fileName);
                if (!file.exists()) {
                    return;
                }
                Map map = null;
                InputStream fis = null;
                ObjectInputStream ois = null;
                try {
                    fis = new FileInputStream(file);
                    ois = new ObjectInputStream(fis);
                    Object obj = ois.readObject();
                    // Anything other than a Map, or an unreadable file, leaves memory unchanged.
                    if (obj != null && obj instanceof Map) {
                        map = (Map) obj;
                    }
                } catch (Throwable ignore) {
                } finally {
                    try {
                        if (ois != null) {
                            // Closing the object stream also closes the file stream beneath it.
                            ois.close();
                        } else if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException ignore) {
                    }
                }
                if (map != null && map.size() > 0) {
                    memory.putAll(map);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /** The stored form of a key, as put and get write it. */
    public static String hashKey(String key) throws java.io.UnsupportedEncodingException {
        // Lets callers compute the exact stored key that put and get use, so an entry can be
        // looked up directly.
        return CryptoUtil.encryptToHex(key.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
