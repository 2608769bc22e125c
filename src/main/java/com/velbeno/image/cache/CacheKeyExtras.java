package com.velbeno.image.cache;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values a cache key carries beside its source string (for example "is_prefetch"), read back
 * by key. Safe to use from the pipeline's threads.
 */
public class CacheKeyExtras<T> {
    private final Map<String, T> values = new HashMap<>();

    public synchronized void put(String key, T value) {
        values.put(key, value);
    }

    @Nullable
    public synchronized T get(String key) {
        return values.get(key);
    }
}
