// Stand-in for the media download engine (Hodor): its media cache lives in the native engine, which
// is not in this build, so there is nothing to evict and the cache measures 0 bytes.
package com.kwai.video.hodor;

public final class Hodor {
    private static final Hodor INSTANCE = new Hodor();

    private Hodor() {
    }

    public static Hodor instance() {
        return INSTANCE;
    }

    /** Evicts the entries of the given strategy and cache type older than seconds; key "" means all. */
    public void cleanEvictStrategyCacheOlderThanSeconds(int strategy, int cacheType, String key, double seconds) {
    }

    /** Evicts by the given strategy until the cache fits in limitBytes. */
    public void evictCacheToLimitSizeByStrategy(int strategy, long limitBytes) {
    }

    /** Bytes the cache of the given strategy and cache type holds. */
    public static long statEvictStrategyCacheSize(int strategy, int cacheType) {
        return 0L;
    }
}
