/*
 * Memory cache for the image loader that keeps bitmaps only through weak references, so an entry
 * can read as null once the garbage collector frees its bitmap.
 */
package com.brivifen.ads;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Default in-memory imageCache that stores images in weak references
 */
public class BitmapMemoryCache implements MemoryCache {
	
	public final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

	@Override
	public Bitmap get(String id) {
		Reference<Bitmap> ref = cache.get(id);
		// A key whose bitmap was collected is still present but yields null.
		return ref != null ? ref.get() : null;
	}

	@Override
	public boolean put(String id, Bitmap bitmap) {
		cache.put(id, new WeakReference<>(bitmap));
		return true;
	}

	@Override
	public Bitmap remove(String id) {
		Reference<Bitmap> ref = cache.remove(id);
		return ref == null ? null : ref.get();
	}

	@Override
	public Collection keys() {
		synchronized (cache) {
            // The copy is made under the map's lock because iterating a synchronized map's key set
            // is not synchronized by itself.
            return new HashSet<>(cache.keySet());
        }
	}

	@Override
	public void clear() {
		cache.clear();
	}

}
