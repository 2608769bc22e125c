/*
 * Wraps an LruMap of the given count in Collections.synchronizedMap; iteration or multi-step
 * updates still need synchronizing on map.
 */
package app.metrics;

import com.facebook.infer.annotation.ThreadSafe;
import com.velbeno.image.common.utils.LruMap;

import java.util.Collections;
import java.util.Map;

@ThreadSafe
public class ThreadSafeLruCache<K, V> {

    public final Map<K, V> map;

    public ThreadSafeLruCache(int count) {
        map = Collections.synchronizedMap(new LruMap<>(count));
    }

}
