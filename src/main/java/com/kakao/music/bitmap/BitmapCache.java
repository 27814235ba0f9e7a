package com.kakao.music.bitmap;

import android.util.LruCache;

import app.bitmap.CachedBitmap;

/**
 * The app's memory cache of decoded images by url: an LRU cache of an eighth of the heap, counted
 * in bitmap bytes.
 */
public final class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, CachedBitmap> cache =
            new LruCache<String, CachedBitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, CachedBitmap value) {
                    return value.bitmap.getByteCount();
                }
            };

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public CachedBitmap get(String url) {
        return cache.get(url);
    }

    public void put(CachedBitmap cachedBitmap) {
        cache.put(cachedBitmap.url, cachedBitmap);
    }

    public void clear() {
        cache.evictAll();
    }
}
