package com.brivifen.ads;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

/**
 * 提供新的 Utf8Old.Cache 实例。
 */
public final class CacheFactory implements Supplier {

    public static final CacheFactory INSTANCE = new CacheFactory();

    @Override
    public final Object get() {
        return new Utf8Old.Cache();
    }
}
