/*
 * MemoryCache wrapper that drops an existing entry whose key the comparator deems equal to the new
 * one before storing a bitmap; reads, removal and clearing go straight to the wrapped cache.
 */
package com.brivifen.ads;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;
import java.util.Comparator;

/**
 * KeyDedupCache
 * <p>
 * 写入前移除与新键匹配的旧键
 */
public class KeyDedupCache implements MemoryCache {

  /** 衍生缓存 */
  public final MemoryCache delegate;

  /** 索引匹配准则 */
  public final Comparator<String> comparator;

  public KeyDedupCache(MemoryCache delegate, Comparator<String> comparator) {
    this.delegate = delegate;
    this.comparator = comparator;
  }

  @Override
  public Bitmap get(String key) {
    return delegate.get(key);
  }

  @Override
  public Collection<String> keys() {
    return delegate.keys();
  }

  /**
   * Scans the keys while holding a lock on the delegate and removes at most the first match (a
   * comparator result of 0), then stores the new value and returns the delegate's put result.
   */
  @Override
  public boolean put(String key, Bitmap value) {
    synchronized (delegate) {
      String cacheKey = null;
      for (String obj : delegate.keys()) {
        if (comparator.compare(key, obj) == 0) {
          cacheKey = obj;
          break;
        }
      }
      if (cacheKey != null) {
        delegate.remove(cacheKey);
      }
    }
    return delegate.put(key, value);
  }

  @Override
  public Bitmap remove(String key) {
    return delegate.remove(key);
  }

  @Override
  public void clear() {
    delegate.clear();
  }
}
