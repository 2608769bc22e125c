/*
 * Generic cache contract: get yields the value or null, put reports success as a boolean, and
 * remove and clear return nothing.
 */
package app.cache3;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Description: Key-Value 缓存容器。线程安全。
 */
@ThreadSafe
public interface KeyValueCache<K, V> {

    @Nullable
    V get(@NonNull K key);

    boolean put(@NonNull K key, @NonNull V value);

    void remove(@NonNull K key);

    void clear();
}
