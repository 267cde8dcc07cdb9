package org.dalmerio.sgl.api.image;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Thread-safe in-memory LRU cache for remote image data.
 * Stores the raw downloaded bytes keyed by URL.
 * Capped at {@value #MAX_ENTRIES} entries and {@value #MAX_BYTES} total bytes —
 * the least-recently-accessed entry is evicted when either limit is exceeded.
 *
 * <p>All public methods are {@code synchronized} on the {@code ImageCache} class.
 */
@Environment(EnvType.CLIENT)
public class ImageCache {

    private static final int MAX_ENTRIES = 50;
    private static final int MAX_BYTES   = 50 * 1024 * 1024; // 50 MB

    // LinkedHashMap with accessOrder=true evicts the least-recently-accessed entry
    private static final Map<String, byte[]> CACHE = new LinkedHashMap<>(16, 0.75f, true) {
        private int totalBytes = 0;

        @Override
        public byte[] put(String key, byte[] value) {
            byte[] old = super.put(key, value);
            if (old != null) totalBytes -= old.length;
            totalBytes += value.length;
            // removeEldestEntry ran before value was counted and drops one entry at most
            while (totalBytes > MAX_BYTES && size() > 1) remove(keySet().iterator().next());
            return old;
        }

        @Override
        public byte[] remove(Object key) {
            byte[] old = super.remove(key);
            if (old != null) totalBytes -= old.length;
            return old;
        }

        @Override
        public void clear() {
            totalBytes = 0;
            super.clear();
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            if (size() > MAX_ENTRIES || totalBytes > MAX_BYTES) {
                totalBytes -= eldest.getValue().length;
                return true;
            }
            return false;
        }
    };

    /** Returns cached bytes for {@code url}, or {@code null} if not present. */
    public static synchronized byte[] get(String url) {
        return CACHE.get(url);
    }

    /** Stores {@code data} for {@code url}. Silently ignores null values. */
    public static synchronized void put(String url, byte[] data) {
        if (data == null) return;
        CACHE.put(url, data);
    }

    /** Removes the cached entry for {@code url} (e.g. after a corrupted decode). */
    public static synchronized void remove(String url) {
        CACHE.remove(url);
    }

    /** Clears all cached entries. */
    public static synchronized void clear() { CACHE.clear(); }

    /** Returns the number of entries currently in the cache. */
    public static synchronized int size() { return CACHE.size(); }

    private ImageCache() {}
}
