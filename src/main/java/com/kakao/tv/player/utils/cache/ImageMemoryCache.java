/*
 * Keeps recently used bitmaps in memory in two tiers: a strong, access-ordered map of up to 15
 * entries, and a map of soft references that receives entries evicted from the first. Every add of
 * a non-null bitmap restarts a 20-second timer on a Handler; when it fires, both tiers are
 * emptied, so cached images last only while new ones keep arriving.
 */
package com.kakao.tv.player.utils.cache;

import android.graphics.Bitmap;
import android.os.Handler;

import com.kakao.tv.player.utils.PlayerLog;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageMemoryCache {

    private static final int SOFT_CACHE_CAPACITY = 15;

    private static final int INITIAL_CAPACITY = 15;

    private static final int MEMORY_CLEAR_DELAY = 20000;

    private static final float STANDARD_LOAD_FACTOR = 0.75f;

    public static ImageMemoryCache instance;

    /**
     * The third constructor argument true orders entries by access, so the eldest is the least
     * recently used; when a put makes the size 16, that entry moves into softCache instead of
     * being dropped.
     */
    public final LinkedHashMap<String, Bitmap> memoryCache = new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, STANDARD_LOAD_FACTOR, true) {
        @Override
        public final boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            if (size() > SOFT_CACHE_CAPACITY) {
                softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
                return true;
            }
            return false;
        }
    };

    public final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(SOFT_CACHE_CAPACITY);

    public final Handler handler;

    public MemoryClearRunnable clearRunnable;

    private ImageMemoryCache() {
        // Handler() binds to the calling thread's Looper and fails on a thread without one, so the
        // first getInstance call must come from a looper thread.
        this.handler = new Handler();
        clearRunnable = null;
    }

    public static ImageMemoryCache getInstance() {

        if (instance == null) {
            synchronized (ImageMemoryCache.class) {
                if (instance == null) {
                    instance = new ImageMemoryCache();
                }
            }
        }

        return instance;
    }

    public void addBitmapToCache(String uri, Bitmap bitmap) {
        if (bitmap == null) { return; }

        synchronized (memoryCache) {
            memoryCache.put(uri, bitmap);
        }

        // Cancelling the pending clear before posting a new one keeps a single timer queued.
        if (clearRunnable != null) {
            handler.removeCallbacks(clearRunnable);
            clearRunnable = null;
        }

        clearRunnable = new MemoryClearRunnable();
        handler.postDelayed(clearRunnable, MEMORY_CLEAR_DELAY);
    }

    public class MemoryClearRunnable implements Runnable {
        @Override
        public void run() {
            PlayerLog.i("memory cache purged");
            synchronized (memoryCache) {
                memoryCache.clear();
            }
            softCache.clear();
        }
    }

    public Bitmap getBitmapFromCache(String uri) {
        if (uri == null) { return null; }

        Bitmap bitmap;

        synchronized (memoryCache) {
            bitmap = memoryCache.get(uri);
            if (bitmap != null) {
                // Re-inserting puts the entry at the most recently used end.
                memoryCache.remove(uri);
                memoryCache.put(uri, bitmap);
                return bitmap;
            }
        }

        SoftReference<Bitmap> softReference = softCache.get(uri);
        if (softReference != null) {
            bitmap = softReference.get();
            // A soft hit is returned without moving back to the strong tier; a reference the
            // garbage collector already cleared is removed.
            if (bitmap != null) {
                return bitmap;
            } else {
                softCache.remove(uri);
            }
        }

        return null;
    }
}
