/*
 * Keeps CacheEntry2 objects by string key in one lazily created shared instance. getInstance, put
 * and remove are synchronized, and each first offers its arguments to PatchProxy, returning the
 * value it supplies when that is not PatchProxyResult.class. put replaces any entry already under
 * the key, remove returns null for an absent key, and neither reads expireTime.
 */
package app.cache4;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class TimedCache {
    public final Map<String, CacheEntry2> entries;

    public static TimedCache instance;

    public TimedCache() {
        entries = new HashMap<>();
    }

    public static synchronized TimedCache getInstance() {
        Object invoker = PatchProxy.apply(null, null, TimedCache.class, "1");
        if (invoker != PatchProxyResult.class) {
            return (TimedCache) invoker;
        }

        if (instance == null)
            instance = new TimedCache();
        return instance;
    }

    public synchronized void put(String key, CacheEntry2 value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, TimedCache.class, "2")) {
            return;
        }

        entries.put(key, value);
    }

    public synchronized CacheEntry2 remove(String key) {
        Object invoker = PatchProxy.applyOneRefs(key, this, TimedCache.class, "3");
        if (invoker != PatchProxyResult.class) {
            return (CacheEntry2) invoker;
        }

        return entries.remove(key);
    }
}
